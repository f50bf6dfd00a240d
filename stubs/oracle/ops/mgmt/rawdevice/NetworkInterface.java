package oracle.ops.mgmt.rawdevice;

/** Stand-in for the cluster library's NetworkInterface: a stored interface name and its type. */
public class NetworkInterface
{
  private final String m_name;
  private final int m_type;

  public NetworkInterface(String name, int type)
  {
    m_name = name;
    m_type = type;
  }

  public String getName()
  {
    return m_name;
  }

  /** 1 for a public interface, 8 for the private cluster interconnect. */
  public int getType()
  {
    return m_type;
  }
}
