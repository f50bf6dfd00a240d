package oracle.ops.util;

/** Stand-in for the cluster library's exception of the same name (thrown by CmdLineParser). */
public class UnexpectedArgumentException extends Exception
{
  public UnexpectedArgumentException(String msg)
  {
    super(msg);
  }
}
