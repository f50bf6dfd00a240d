package oracle.ops.mgmt.nodeapps;

/** Stand-in for the cluster library's GSD resource (ora.NODE.gsd in the stand-in registry). */
public class GSD extends NodeApp<DaemonException>
{
  public GSD(String node, String oracleHome) throws DaemonException
  {
    super(node, "gsd");
  }

  @Override
  DaemonException error(String msg)
  {
    return new DaemonException(msg);
  }

  public void create() throws DaemonException
  {
    createResource();
  }

  public void stopForce() throws DaemonException
  {
    stopResource();
  }
}
