package oracle.ops.mgmt.nodeapps;

/** Stand-in for the cluster library's ONS resource (ora.NODE.ons in the stand-in registry). */
public class ONS extends NodeApp<ONSException>
{
  public ONS(String node, String oracleHome) throws ONSException
  {
    super(node, "ons");
  }

  @Override
  ONSException error(String msg)
  {
    return new ONSException(msg);
  }

  public void create() throws ONSException
  {
    createResource();
  }

  public void stop() throws ONSException
  {
    stopResource();
  }
}
