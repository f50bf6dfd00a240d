package oracle.ops.mgmt.cluster;

/** Stand-in for the cluster library's exception of the same name. */
public class ClusterInfoException extends Exception
{
  public ClusterInfoException(String msg)
  {
    super(msg);
  }
}
