package oracle.ops.mgmt.nodeapps;

/** Stand-in for the cluster library's OEMAgent resource (ora.NODE.oem in the stand-in registry). */
public class OEMAgent extends NodeApp<AgentException>
{
  public OEMAgent(String node, String oracleHome) throws AgentException
  {
    super(node, "oem");
  }

  @Override
  AgentException error(String msg)
  {
    return new AgentException(msg);
  }

  public void create() throws AgentException
  {
    createResource();
  }

  public void stop() throws AgentException
  {
    stopResource();
  }
}
