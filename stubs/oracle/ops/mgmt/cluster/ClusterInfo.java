package oracle.ops.mgmt.cluster;

import java.io.IOException;

/** Stand-in for the cluster library's ClusterInfo: reads the stand-in registry directly. */
public class ClusterInfo
{
  public ClusterInfo(String crsHome) throws ClusterInfoException
  {
  }

  public String getHostName(String node) throws ClusterInfoException
  {
    String host;
    try
    {
      host = Registry.load().getProperty("node." + node + ".hostname");
    }
    catch (IOException e)
    {
      throw new ClusterInfoException("Cannot read the cluster registry: " + e.getMessage());
    }
    if (host == null)
      throw new ClusterInfoException("No host name is stored for node " + node);
    return host;
  }
}
