package oracle.ops.util;

/** Stand-in for the cluster library's exception of the same name (thrown by CmdLineParser). */
public class ParamMissingArgumentException extends Exception
{
  public ParamMissingArgumentException(String msg)
  {
    super(msg);
  }
}
