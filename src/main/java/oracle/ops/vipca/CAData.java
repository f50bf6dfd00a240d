/*
 * Holds the shared state of the configuration wizard in one lazily created instance. That state is
 * a deduplicated list of interface names, per-node interface arrays, per-node VIP addresses, the
 * sorted node list, counts of node applications still needed, which node applications were
 * recorded as added on which node, and a summary text per application. Pages reach it through
 * getInstance, and most accessors are synchronized on the instance. The identifiers VIP, GSD, OEM
 * and ONS select the matching record list and summary buffer in the switch-based methods.
 * getConvertedInterface swaps each dot in an interface name for a marker string and back.
 */
package oracle.ops.vipca;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.nodeapps.VIPAddress;
import oracle.ops.mgmt.rawdevice.NetworkInterface;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.OutputHandler;

class CAData
{
    /**
     * Platform path separator, used to build the dump file path in getRACGDumpFile.
     */
    public static final String      FILE_SEPARATOR     = System.getProperty("file.separator");
    /**
     * Copy of the array last passed to setNetworkInterfaces; its names also seed m_interfaceList.
     */
    private NetworkInterface[]      m_networkInterfaces;
    /**
     * Ordered interface names with no null and no duplicate entries, as kept by addInterface.
     */
    private Vector                  m_interfaceList;
    /**
     * Node name to VIPAddress; read by isVIPConfigured, the getIP methods and isIPAlreadyUsed.
     */
    private Hashtable               m_nodeVIPMap;
    /**
     * Node name to that node's interface name array, kept apart from the global list in
     * m_interfaceList.
     */
    private Hashtable               m_nodeIFsMap;
    private String[]                m_nodelist;
    private OutputHandler           m_outputHandler;
    private int                     m_vipsNeeded;
    private int                     m_gsdNodeAppsNeeded;
    private int                     m_oemNodeAppsNeeded;
    private int                     m_onsNodeAppsNeeded;
    private String                  m_oh;
    /**
     * Run status; stays 0, equal to SUCCESS, until setRunStatus is called.
     */
    private int                     m_result;
    /**
     * Nodes on which each node application was recorded as added; each vector stays null until its
     * first setNodeAppAddedForNode call.
     */
    private Vector                  m_vipAddedForNodes       = null;
    private Vector                  m_gsdAddedForNodes       = null;
    private Vector                  m_oemAddedForNodes       = null;
    private Vector                  m_onsAddedForNodes       = null;
    /**
     * Summary text per node application, grown by addSummaryText.
     */
    private StringBuffer            m_vipSummary;
    private StringBuffer            m_gsdSummary;
    private StringBuffer            m_oemSummary;
    private StringBuffer            m_onsSummary;
    private String                  m_traceLogFilePath;
    
    /**
     * The single instance handed out by getInstance.
     */
    private static CAData           s_instance;
  
    // run status and node application identifiers
    public static final int         FAILURE             = -1;
    public static final int         SUCCESS             = 0;
    public static final int         VIP                 = 1;
    public static final int         GSD                 = 2;
    public static final int         OEM                 = 3;
    public static final int         ONS                 = 4;

    public static final String      CFG_LOG_DIR_NAME   = "cfgtoollogs";
    public static final String      VIPCA_LOG_FOLDER   = "vipca";
    public static final String      VIPCA_LOG_FILE_NAME= "vipca.log";

    /**
     * Marker that stands in for each dot of an encoded interface name; it is two characters long,
     * so decoding skips two characters per match.
     */
    private static final String     OCR_ENCODER       = "|d";

    /**
     * Private so that instances come only from getInstance; starts with empty lists, maps and
     * summaries and all needed counts at zero.
     */
    private CAData()
    {
        m_interfaceList   = new Vector();
        m_nodeVIPMap      = new Hashtable();
        m_nodeIFsMap      = new Hashtable();
        m_vipsNeeded      = 0;
        m_gsdNodeAppsNeeded = 0;
        m_oemNodeAppsNeeded = 0;
        m_onsNodeAppsNeeded = 0;
        
        m_vipSummary      = new StringBuffer();
        m_gsdSummary      = new StringBuffer();
        m_oemSummary      = new StringBuffer();
        m_onsSummary      = new StringBuffer();
    }
    
    /**
     * Synchronized on the class, so concurrent first calls still create just one instance.
     */
    static synchronized CAData getInstance()
    {
        if (s_instance == null)
            s_instance = new CAData();
   
        return s_instance;
    }

    synchronized void setOutputHandler(OutputHandler outputHandler)
    {
        m_outputHandler = outputHandler;
    }

    synchronized OutputHandler getOutputHandler()
    {
        return m_outputHandler;
    }
    
    /**
     * Takes a non-null array. Copies the references into a new array, then rebuilds the name list
     * from their names, so a repeated name appears once and a null name not at all in
     * m_interfaceList.
     */
    synchronized void setNetworkInterfaces(NetworkInterface[] netIFs)
    {
        m_networkInterfaces = new NetworkInterface[netIFs.length];
        String[] ifNames = new String[netIFs.length];    	
	    for (int i=0; i < netIFs.length; i++) 
	    {
	        m_networkInterfaces[i] = netIFs[i];
	        ifNames[i] = netIFs[i].getName();
	    }
	    this.setInterfaces(ifNames);
    }
  
    /**
     * Returns the internal array itself, so changes to its elements are seen by this object.
     */
    synchronized NetworkInterface[] getNetworkInterfaces()
    {
        return m_networkInterfaces;
    }
  
    /**
     * Replaces the whole list, and a null array leaves it empty. Names pass through addInterface,
     * so for example {"eth0","eth1","eth0"} yields two entries.
     */
    synchronized void setInterfaces(String[] ifNames)
    {
        m_interfaceList.removeAllElements();
        if (ifNames != null)
        {
            for (int i=0; i < ifNames.length; i++)
                addInterface(ifNames[i]);
        }
    }
    
    synchronized void addInterface(String ifName)
    {
        if (ifName != null && !m_interfaceList.contains(ifName))
            m_interfaceList.addElement(ifName);
    }
    
    synchronized int getNumInterfaces()
    {
        return m_interfaceList.size();
    }
    
    synchronized String getInterface(int index)
    {
        return (String) m_interfaceList.elementAt(index);
    }
    
    /**
     * Builds a fresh array in list order and traces each entry; an empty list gives a zero-length
     * array.
     */
    synchronized String[] getInterfaces()
    {
        int len = m_interfaceList.size();
        String[] ifs = new String[len];
        for (int i=0; i < len; i++)
        {
            ifs[i] = (String) m_interfaceList.elementAt(i);
            Trace.out("ifs[" + i + "] = " + ifs[i]);
        }
        return ifs;
    }
    
    /**
     * Per-node overload: stores the array as given under the node key, replacing any earlier one,
     * and leaves the global list untouched.
     */
    synchronized void setInterfaces(String node, String[] ifs)
    {
        m_nodeIFsMap.put(node, ifs);
    }
    
    /**
     * Returns null for a node that was never given interfaces.
     */
    synchronized String[] getInterfaces(String node)
    {
        return (String[]) m_nodeIFsMap.get(node);
    }

    /**
     * Exact, case-sensitive match against the global list.
     */
    synchronized boolean isValidInterface(String ifName)
    {
        if (m_interfaceList.contains(ifName))
            return true;
        else 
            return false;
    }
    
    synchronized void setVipsNeeded (int count)
    {
        m_vipsNeeded = count;
    }
    
    synchronized int getVipsNeeded ()
    {
        return m_vipsNeeded;
    }
    
    synchronized void setGSDNodeAppsNeeded (int count)
    {
        m_gsdNodeAppsNeeded = count;
    }
    
    synchronized int getGSDNodeAppsNeeded ()
    {
        return m_gsdNodeAppsNeeded;
    }
    
    synchronized void setOEMNodeAppsNeeded (int count)
    {
        m_oemNodeAppsNeeded = count;
    }
    
    synchronized int getOEMNodeAppsNeeded ()
    {
        return m_oemNodeAppsNeeded;
    }
    
    synchronized void setONSNodeAppsNeeded (int count)
    {
        m_onsNodeAppsNeeded = count;
    }
     
    synchronized int getONSNodeAppsNeeded ()
    {
       return m_onsNodeAppsNeeded;
    }

    /**
     * Sorts the given array in place, so the caller's array is reordered too. MyComparator sets
     * the order, ranking names by the number formed from their digits.
     */
    synchronized void setNodeList(String[] nodeList)
    {
        m_nodelist = nodeList;
        if (m_nodelist != null)
            Arrays.sort(m_nodelist, new MyComparator());
    }
    
    synchronized String[] getNodeList()
    {
        return m_nodelist;
    }
    
    /**
     * Zero when no node list was set.
     */
    synchronized int getNumNodes()
    {
        return (m_nodelist == null) ? 0 : m_nodelist.length;
    }
    
    /**
     * Needs a node list to have been set; scans it with equals and stops at the first match.
     */
    synchronized boolean isValidNodeName(String node)
    {
        boolean bValid     = false;
        
        for (int i=0; i < m_nodelist.length; i++)
        {
            if (m_nodelist[i].equals(node))
            {
                bValid = true;
                break;
            }
        }
      return bValid;
    }
    
    void setOracleHome(String oh)
    {
        m_oh = oh;
    }
    
    String getOracleHome()
    {
        return m_oh;
    }
    
    /**
     * A node counts as configured only if it has an entry and that entry reports it is taken.
     */
    synchronized boolean isVIPConfigured(String node)
    {
        VIPAddress vipAddress =  (VIPAddress) m_nodeVIPMap.get(node);
        if (vipAddress != null)
            return vipAddress.isTaken();
        else
            return false;
    }
    
    synchronized void setVIPAddress(String node, VIPAddress vipAddress)
    {
        m_nodeVIPMap.put(node, vipAddress);
    }
    
    synchronized VIPAddress getVIPAddress(String node)
    {
        return (VIPAddress) m_nodeVIPMap.get(node);
    }
    
    /**
     * Scans every stored VIP entry for one whose address text or VIP name equals the given string,
     * so either a numeric address or a name can be checked. A match is not counted as used when it
     * has the same address as the node's own entry, which lets a node keep its current address.
     */
    synchronized boolean isIPAlreadyUsed(String node, String ipAddress)
    {
        VIPAddress vipAddress  = null;
        boolean    bUsed       = false;
         
        Enumeration vipAddrs = m_nodeVIPMap.elements();
        while (vipAddrs.hasMoreElements())
        {
            vipAddress = (VIPAddress) vipAddrs.nextElement(); 
            if ( (vipAddress.getAddressAsString().equals(ipAddress)) 
            || (vipAddress.getVIPName().equals(ipAddress)))
            {
                // A node with no entry yet has no address of its own, so the match is another's.
                VIPAddress vipaddr = getVIPAddress(node);
                Trace.out("Host Address for node " + node + " = " + (vipaddr == null ? null : vipaddr.getAddressAsString()));
                Trace.out("Host Address = " + vipAddress.getAddressAsString());
                // Example: node n1 holds address A. Checking A for n1 finds n1's own entry and the
                // result stays false, while checking A for n2, which has a different entry or
                // none, returns true.
                if (vipaddr == null || !vipaddr.getAddressAsString().equals(vipAddress.getAddressAsString()))
                {
                    bUsed = true;
                    break;
                }
            }
        }
        return bUsed;
    }
    
    /**
     * Returns null when the node has no entry; getIPAddress and getIPNetmask behave the same way.
     */
    synchronized String getIPName(String node)
    {
        VIPAddress vipAddress =  (VIPAddress) m_nodeVIPMap.get(node);
        if (vipAddress != null)
            return vipAddress.getVIPName();
        else
            return null;        
    }
    
    synchronized String getIPAddress(String node)
    {
        VIPAddress vipAddress =  (VIPAddress) m_nodeVIPMap.get(node);
        if (vipAddress != null)
            return vipAddress.getAddressAsString();
        else
            return null;        
    }
    
    synchronized String getIPNetmask(String node)
    {
        VIPAddress vipAddress =  (VIPAddress) m_nodeVIPMap.get(node);
        if (vipAddress != null)
            return vipAddress.getNetmask();
        else
            return null;        
    }

    /**
     * Not synchronized, unlike most other accessors.
     */
    public void setRunStatus(int result)
    {
        m_result = result;
    }

    public int getRunStatus()
    {
        return m_result;
    }

    /**
     * Needs a node list set before the first call for each application, since its length sizes the
     * new vector. The same node can be recorded more than once; unknown identifiers are ignored.
     */
    synchronized void setNodeAppAddedForNode(int nodeAppName, String node)
    {
        switch (nodeAppName)
        {
            case VIP:
            
                if (m_vipAddedForNodes == null)
                    m_vipAddedForNodes = new Vector(m_nodelist.length);
                    
                m_vipAddedForNodes.addElement(node);
                break;
                
            case GSD:
            
                if (m_gsdAddedForNodes == null)
                    m_gsdAddedForNodes = new Vector(m_nodelist.length);
                    
                m_gsdAddedForNodes.addElement(node);
                break;
                
            case OEM:
                
                if (m_oemAddedForNodes == null)
                    m_oemAddedForNodes = new Vector(m_nodelist.length);
                    
                m_oemAddedForNodes.addElement(node);
                break;
                
            case ONS:
                
                if (m_onsAddedForNodes == null)
                m_onsAddedForNodes = new Vector(m_nodelist.length);
                
                m_onsAddedForNodes.addElement(node);
                break;
                
            default:
                break;
        }
    }

    /**
     * False for unknown identifiers and for applications with nothing recorded yet.
     */
    synchronized boolean isNodeAppAddedForNode(int nodeAppName, String node)
    {
        switch (nodeAppName)
        {
            case VIP:
            
                if (m_vipAddedForNodes == null)
                    return false;

                if (m_vipAddedForNodes.contains(node))
                    return true;

                return false;

            case GSD:
            
                if (m_gsdAddedForNodes == null)
                    return false;

                if (m_gsdAddedForNodes.contains(node))
                    return true;

                return false;

            case OEM:
            
                if (m_oemAddedForNodes == null)
                    return false;

                if (m_oemAddedForNodes.contains(node))
                    return true;

                return false;

            case ONS:
            
                if (m_onsAddedForNodes == null)
                    return false;

                if (m_onsAddedForNodes.contains(node))
                    return true;

                return false;
                
            default:
                return false;
        }
    }
    
    /**
     * Each message is followed by an HTML line break, so repeated calls build a multi-line
     * summary; unknown identifiers are ignored.
     */
    void addSummaryText(int nodeAppName, String message)
    {
        switch (nodeAppName)
        {
            case VIP:
                m_vipSummary.append(message + "<br>");
                break;
            
            case GSD:
                m_gsdSummary.append(message + "<br>");
                break;
               
            case OEM:
                m_oemSummary.append(message + "<br>");
                break;
                
            case ONS:
                m_onsSummary.append(message + "<br>");
                break;
                
            default:
                break;
        }
    }
    
    /**
     * Unknown identifiers give a lone line break instead of null.
     */
    String getSummaryText(int nodeAppName)
    {
        switch (nodeAppName)
        {
            case VIP:
                return m_vipSummary.toString();
            
            case GSD:
                return m_gsdSummary.toString();
               
            case OEM:
                return m_oemSummary.toString();
                
            case ONS:
                return m_onsSummary.toString();
                
            default:
                return "<br>";
        }
    }
    
    /**
     * Matches the four identifiers VIP through ONS, numbered 1 to 4.
     */
    int getNumNodeApps()
    {
        return 4;
    }
    
    /**
     * Empty string for identifiers outside 1 to 4.
     */
    String getNodeAppName(int nodeApp)
    {
        switch (nodeApp)
        {
            case VIP:
                return "VIP";
                
            case GSD:
                return "GSD";
                
            case OEM:
                return "OEM";
                
                
            case ONS:
                return "ONS";
                
            default:
                return "";
        }
    }
    
    public void setTraceLogFile(String traceLogFilePath)
    {
        m_traceLogFilePath = traceLogFilePath;    
    }
    
    public String getTraceLogFile()
    {
        return m_traceLogFilePath;
    }
    
    /**
     * Builds OH/log/node/racg/resource.log from the home set by setOracleHome. For node n1 and
     * resource r1 on a system using '/', that is OH/log/n1/racg/r1.log. A null home makes the path
     * start with the text null.
     */
    public String getRACGDumpFile(String nodeName, String resourceName)
    {
        return  m_oh + FILE_SEPARATOR + "log" + FILE_SEPARATOR + 
                 nodeName + FILE_SEPARATOR + "racg" + FILE_SEPARATOR +
                 resourceName + ".log";   
    }
    
    /**
     * Encoding replaces each dot with the marker and decoding reverses this. The scan runs left to
     * right, and after each match the untouched tail moves into tempName. For example, encoding
     * "eth0.1" finds the dot at index 4, appends "eth0" plus the marker and leaves "1", which is
     * appended once no dot remains. A name with no match comes back unchanged.
     */
    public String getConvertedInterface(String interfaceName, boolean toEncode)
    {
        int index = 0;
        String tempName = interfaceName;
        StringBuffer ifname = new StringBuffer();

        while(index != -1)
        {
          if(toEncode)
            index = tempName.indexOf('.');
          else
            index = tempName.indexOf(OCR_ENCODER);

          // No more matches: append the rest, and the loop then ends because index is -1.
          if(index == -1)
          {
            ifname.append(tempName);
            continue;
          }

          if(toEncode)
          {
        	ifname.append(tempName.substring(0,index) + OCR_ENCODER);
        	tempName = tempName.substring(index + 1);
          }
          else
          {
            ifname.append(tempName.substring(0,index) + '.');
            // Skip the whole marker, not one character, so the character after it is kept.
            tempName = tempName.substring(index + OCR_ENCODER.length());
          }
        }
        return ifname.toString();
    }
}
