package oracle.ops.mgmt.cluster;

/** Stand-in for the cluster library's exception of the same name. */
public class ClusterException extends Exception
{
  public ClusterException(String msg)
  {
    super(msg);
  }
}
