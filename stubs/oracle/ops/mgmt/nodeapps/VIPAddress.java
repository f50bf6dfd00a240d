package oracle.ops.mgmt.nodeapps;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the cluster library's VIPAddress: keeps the name and address as given and the
 * address resolved with InetAddress (an IP literal stays itself).
 */
public class VIPAddress
{
  private final String m_name;
  private final String m_address;
  private final String m_resolved;
  private final String m_netmask;
  private String[] m_interfaces;
  private boolean m_taken;

  public VIPAddress(String vipName, String address, String netmask, String[] interfaces)
    throws VirtualIPException
  {
    try
    {
      m_resolved = InetAddress.getByName(address).getHostAddress();
    }
    catch (UnknownHostException e)
    {
      throw new VirtualIPException("Cannot resolve the VIP address " + address);
    }
    m_name = vipName;
    m_address = address;
    m_netmask = netmask;
    m_interfaces = interfaces;
  }

  public String getVIPName()
  {
    return m_name;
  }

  public String getAddressAsString()
  {
    return m_resolved;
  }

  public String getNetmask()
  {
    return m_netmask;
  }

  public String[] getInterfaces()
  {
    return m_interfaces;
  }

  public void setInterfaces(String[] interfaces)
  {
    m_interfaces = interfaces;
  }

  public boolean isTaken()
  {
    return m_taken;
  }

  public void markTaken()
  {
    m_taken = true;
  }

  /** The stored form: name/address/netmask/if1|if2. */
  @Override
  public String toString()
  {
    return m_name + "/" + m_address + "/" + m_netmask + "/"
      + (m_interfaces == null ? "" : String.join("|", m_interfaces));
  }
}
