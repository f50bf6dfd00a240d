package oracle.ops.mgmt.nodeapps;

import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import oracle.ops.mgmt.cluster.Registry;

/**
 * Stand-in helper (no counterpart in the real cluster library): a node application resource kept
 * in the stand-in registry as ora.NODE.KIND = stopped | running (absent: not registered). On a
 * node listed in "down", create and start fail with the resource's exception E.
 */
abstract class NodeApp<E extends Exception>
{
  static final String STOPPED = "stopped";
  static final String RUNNING = "running";

  final String m_node;
  final String m_resource;

  NodeApp(String node, String kind)
  {
    m_node = node;
    m_resource = "ora." + node + "." + kind;
  }

  /** The resource's own exception, with the given message. */
  abstract E error(String msg);

  public String getResourceName()
  {
    return m_resource;
  }

  public boolean exists() throws E
  {
    return state() != null;
  }

  public boolean isRunning() throws E
  {
    return RUNNING.equals(state());
  }

  public void start() throws E
  {
    checkUp("start");
    if (!exists())
      throw error("Resource " + m_resource + " is not registered");
    write(m_resource, RUNNING);
  }

  /** Removes the resource, stopping it first. */
  public void remove() throws E
  {
    stopResource();
    write(m_resource, null);
  }

  void createResource() throws E
  {
    checkUp("create");
    if (exists())
      throw error("Resource " + m_resource + " already exists");
    write(m_resource, STOPPED);
  }

  void stopResource() throws E
  {
    if (exists())
      write(m_resource, STOPPED);
  }

  Properties registry() throws E
  {
    try
    {
      return Registry.load();
    }
    catch (IOException e)
    {
      throw error("Cannot read the cluster registry: " + e.getMessage());
    }
  }

  void write(String key, String value) throws E
  {
    try
    {
      Registry.set(key, value);
    }
    catch (IOException e)
    {
      throw error("Cannot write the cluster registry: " + e.getMessage());
    }
  }

  private String state() throws E
  {
    return registry().getProperty(m_resource);
  }

  private void checkUp(String action) throws E
  {
    if (Arrays.asList(Registry.list(registry(), "down")).contains(m_node))
      throw error("Failed to " + action + " " + m_resource + ": node " + m_node + " is down");
  }
}
