package oracle.ops.mgmt.nodeapps;

/**
 * Stand-in for the cluster library's VIP resource: ora.NODE.vip in the stand-in registry, with its
 * address as ora.NODE.vip.address = name/address/netmask/if1|if2.
 */
public class VIP extends NodeApp<VirtualIPException>
{
  public VIP(String node) throws VirtualIPException
  {
    super(node, "vip");
  }

  public VIP(String node, String oracleHome) throws VirtualIPException
  {
    this(node);
  }

  @Override
  VirtualIPException error(String msg)
  {
    return new VirtualIPException(msg);
  }

  public VIPAddress getVIPAddress() throws VirtualIPException
  {
    String stored = registry().getProperty(m_resource + ".address");
    if (stored == null)
      throw error("Resource " + m_resource + " has no address");
    String[] f = stored.split("/", 4);
    if (f.length < 3)
      throw error("Resource " + m_resource + " has a malformed address: " + stored);
    String ifs = f.length > 3 ? f[3] : "";
    return new VIPAddress(f[0], f[1], f[2], ifs.length() == 0 ? new String[0] : ifs.split("\\|"));
  }

  public void create(VIPAddress address) throws VirtualIPException
  {
    createResource();
    write(m_resource + ".address", address.toString());
  }

  public void stop() throws VirtualIPException
  {
    stopResource();
  }

  @Override
  public void remove() throws VirtualIPException
  {
    super.remove();
    write(m_resource + ".address", null);
  }
}
