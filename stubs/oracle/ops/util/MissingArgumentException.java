package oracle.ops.util;

/** Stand-in for the cluster library's exception of the same name (thrown by CmdLineParser). */
public class MissingArgumentException extends Exception
{
  public MissingArgumentException(String msg)
  {
    super(msg);
  }
}
