package oracle.ops.mgmt.rawdevice;

/** Stand-in for the cluster library's NetworkInterface: a stored interface name and its type. */
public class NetworkInterface
{
  public static final int PUBLIC = 1;
  public static final int PRIVATE = 8;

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

  /** PUBLIC (1) or PRIVATE (8, the cluster interconnect). */
  public int getType()
  {
    return m_type;
  }
}
