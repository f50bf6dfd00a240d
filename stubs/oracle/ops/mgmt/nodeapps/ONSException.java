package oracle.ops.mgmt.nodeapps;

/** Stand-in for the cluster library's exception of the same name. */
public class ONSException extends Exception
{
  public ONSException(String msg)
  {
    super(msg);
  }
}
