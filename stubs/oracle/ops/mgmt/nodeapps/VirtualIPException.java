package oracle.ops.mgmt.nodeapps;

/** Stand-in for the cluster library's exception of the same name. */
public class VirtualIPException extends Exception
{
  public VirtualIPException(String msg)
  {
    super(msg);
  }
}
