package oracle.ops.mgmt.has;

/** Stand-in for the cluster library's exception of the same name. */
public class VIPException extends Exception
{
  public VIPException(String msg)
  {
    super(msg);
  }
}
