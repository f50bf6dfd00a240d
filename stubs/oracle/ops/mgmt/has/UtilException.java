package oracle.ops.mgmt.has;

/** Stand-in for the cluster library's exception of the same name. */
public class UtilException extends Exception
{
  public UtilException(String msg)
  {
    super(msg);
  }
}
