package oracle.ops.mgmt.cluster;

import java.io.IOException;
import java.util.Properties;

import oracle.ops.mgmt.rawdevice.NetworkInterface;

/** Stand-in for the cluster library's Cluster, served from the stand-in registry (Registry). */
public class Cluster
{
  static Properties registry() throws ClusterException
  {
    try
    {
      return Registry.load();
    }
    catch (IOException e)
    {
      throw new ClusterException("Cannot read the cluster registry: " + e.getMessage());
    }
  }

  public static String[] getNodes() throws ClusterException
  {
    return Registry.list(registry(), "nodes");
  }

  /** Served by the node's GSD, so it fails while that GSD is not running. */
  public static String getHostName(String node) throws ClusterException
  {
    Properties p = registry();
    if (!"running".equals(p.getProperty("ora." + node + ".gsd")))
      throw new ClusterException("GSD is not running on node " + node);
    String host = p.getProperty("node." + node + ".hostname");
    if (host == null)
      throw new ClusterException("No host name is stored for node " + node);
    return host;
  }

  /** All stored interfaces with their types (name:type, 1 public, 8 private), or null when none. */
  public static NetworkInterface[] listPublicInterfaces() throws ClusterException
  {
    String[] ifs = Registry.list(registry(), "interfaces");
    if (ifs.length == 0)
      return null;
    NetworkInterface[] result = new NetworkInterface[ifs.length];
    for (int i = 0; i < ifs.length; i++)
    {
      int colon = ifs[i].indexOf(':');
      try
      {
        result[i] = colon < 0 ? new NetworkInterface(ifs[i], 1)
          : new NetworkInterface(ifs[i].substring(0, colon), Integer.parseInt(ifs[i].substring(colon + 1)));
      }
      catch (NumberFormatException e)
      {
        throw new ClusterException("Bad interface entry in the cluster registry: " + ifs[i]);
      }
    }
    return result;
  }

  /** The stand-in registry does not know which node is this machine. */
  public static String getLocalNode() throws ClusterException
  {
    throw new ClusterException("The local node is not known to the cluster registry");
  }
}
