package oracle.ops.mgmt.has;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the cluster library's has.VIP: lists this machine's own network interfaces. */
public class VIP
{
  /** The names of this machine's interfaces that are up and not loopback. */
  public String[] listInterfacesEx() throws VIPException
  {
    List<String> names = new ArrayList<String>();
    try
    {
      for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        if (nif.isUp() && !nif.isLoopback())
          names.add(nif.getName());
      }
    }
    catch (SocketException e)
    {
      throw new VIPException("Cannot list the network interfaces: " + e.getMessage());
    }
    return names.toArray(new String[0]);
  }
}
