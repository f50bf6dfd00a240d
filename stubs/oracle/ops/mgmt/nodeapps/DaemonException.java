package oracle.ops.mgmt.nodeapps;

/** Stand-in for the cluster library's exception of the same name. */
public class DaemonException extends Exception
{
  public DaemonException(String msg)
  {
    super(msg);
  }
}
