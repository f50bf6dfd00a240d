package oracle.ops.mgmt.has;

import java.io.IOException;

import oracle.ops.mgmt.cluster.Registry;

/** Stand-in for the cluster library's has.Util, served from the stand-in registry. */
public class Util
{
  /** True when the process runs as root. */
  public boolean hasHAPrivilege() throws UtilException
  {
    return "root".equals(System.getProperty("user.name"));
  }

  public String getCRSHome() throws UtilException
  {
    String home;
    try
    {
      home = Registry.load().getProperty("crs.home");
    }
    catch (IOException e)
    {
      throw new UtilException("Cannot read the cluster registry: " + e.getMessage());
    }
    if (home == null)
      throw new UtilException("The CRS home is not set in the cluster registry");
    return home;
  }
}
