package oracle.ops.mgmt.nodeapps;

/** Stand-in for the cluster library's exception of the same name. */
public class AgentException extends Exception
{
  public AgentException(String msg)
  {
    super(msg);
  }
}
