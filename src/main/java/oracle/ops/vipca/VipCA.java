/*
 * Configures cluster node applications. It parses the command line, resolves the cluster nodes and
 * public interfaces, validates the virtual IP entries for each node, then creates and starts VIP,
 * GSD and ONS resources on every node, either silently with console output or behind a GUI wizard.
 * Parsed and discovered values live in the shared CAData instance, which later steps read back by
 * node name. runApplication fixes the order of work. The add and start loops run on a separate
 * thread through executeSteps and poll checkRunnerThreadStatus, so suspend, resume and cancel take
 * effect between nodes.
 */
package oracle.ops.vipca;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.ewt.graphics.ImageUtils;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.has.VIP;
import oracle.ops.mgmt.has.VIPException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.AgentException;
import oracle.ops.mgmt.nodeapps.DaemonException;
import oracle.ops.mgmt.nodeapps.GSD;
import oracle.ops.mgmt.nodeapps.OEMAgent;
import oracle.ops.mgmt.nodeapps.ONS;
import oracle.ops.mgmt.nodeapps.ONSException;
import oracle.ops.mgmt.nodeapps.VIPAddress;
import oracle.ops.mgmt.nodeapps.VirtualIPException;
import oracle.ops.mgmt.rawdevice.NetworkInterface;
import oracle.ops.mgmt.security.NullSecurityManager;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.CmdLineParser;
import oracle.ops.util.MissingArgumentException;
import oracle.ops.util.ParamMissingArgumentException;
import oracle.ops.util.UnexpectedArgumentException;
import oracle.ops.vipca.resource.PrkvMsgID;
import oracle.ops.wizardext.CmdLineOutputHandler;
import oracle.ops.wizardext.CmdLineProgressor;
import oracle.ops.wizardext.GraphicOutputHandler;
import oracle.ops.wizardext.OutputHandler;
import oracle.ops.wizardext.ProgressDialog;
import oracle.ops.wizardext.Progressor;

public class VipCA implements PrkvMsgID
{
  // Constants
  public static final String FILE_SEPARATOR  = System.getProperty("file.separator");
  public static final String ORACLE_HOME = "oracle_home";
  
  /**
   * runApplication reads this through Boolean.getBoolean, so only a system property set to "true"
   * (case ignored) skips the HA privilege check.
   */
  public static final String NO_ROOT_CHECK_PROPERTY = "srvm.vip.no_root_check";
  
  /**
   * Option names as typed after the OPT prefix. HELP_H and HELP are both flags, so either -h or
   * -help prints usage and exits with status 0.
   */
  static final String HELP_H = "h";
  static final String HELP = "help";
  static final String SILENT = "silent";
  static final String NODEVIPS = "nodevips";
  static final String ORAHOME = "orahome";
  static final String NODELIST = "nodelist";
  static final String VIPFILE = "vipfile";
  static final String ADDVIPS = "addvips";
  static final String OPT = "-";
  /**
   * Inclusive upper bound for each dotted part in isValidFormat. The lower bound there is 0.
   */
  static final int MAX_IP_BYTE = 255;
  
  // Private static data
  private static final String[] FLAGS = { SILENT, HELP_H, HELP };
  /**
   * Each *_PARAMS array and its *_OPTIONAL partner are passed together to CmdLineParser. In silent
   * mode, processCmdLineArgs picks one pair depending on whether -vipfile or -addvips was seen,
   * and -vipfile wins when both were given.
   */
  private static final String[] SILENT_PARAMS = { ORAHOME, NODELIST, NODEVIPS };
  private static final String[] SILENT_OPTIONAL = new String[0];
  private static final String[] VIPFILE_PARAMS = { ORAHOME, NODELIST, VIPFILE };
  private static final String[] VIPFILE_OPTIONAL = new String[0];
  /**
   * processGUIArgs parses with this pair on every run, silent or not, so together they must accept
   * every option that any mode uses.
   */
  private static final String[] GUIPARAMS = { ORAHOME };
  private static final String[] GUIOPTIONAL = {NODELIST, NODEVIPS, VIPFILE, ADDVIPS};
  private static final String [] ADDVIPS_PARAMS =  {ORAHOME, ADDVIPS};
  private static final String[] ADDVIPS_OPTIONAL = new String[0];
  
  /**
   * getIPBytes returns an empty array for strings with this prefix, so isValidFormat rejects them
   * for not having four parts.
   */
  private static final String LOCAL_HOST_START = "127.";
  /**
   * Starts as a console handler on System.err. runGUIWizard replaces it with a
   * GraphicOutputHandler, and every alert goes through whichever handler is current at the time.
   */
  private OutputHandler m_handler;
  // Private instance data
  private String[] m_args;
  /**
   * Singleton that holds the node list, interfaces, VIP addresses, added-resource flags and run
   * status, which all the steps below read and write.
   */
  private CAData   m_data;
  /**
   * Set in processGUIArgs from whether -vipfile or -addvips appeared. processCmdLineArgs uses
   * these flags to choose the silent-mode parameter set.
   */
  private boolean  m_bVIPFile = false;
  private boolean  m_silent   = false;
  private boolean  m_bAddVip  = false;
  /**
   * A CmdLineProgressor in silent mode and a ProgressDialog in GUI mode. execute and doCancel cast
   * it to ProgressDialog only when m_bGUIMode is true.
   */
  private Progressor  m_progressor;
  private int m_progressTotal;
  private VipCAWizard m_wizard;
  private MessageBundle m_msgBundle = MessageBundle.getMessageBundle("Prkv");
  /**
   * Null until runApplication fills it from Util.getCRSHome. runApplication does that only after
   * processGUIArgs, so any ClusterInfo built during processGUIArgs receives null.
   */
  private String  m_crsHome = null;
  /**
   * Set by executeSteps. The suspend, resume and cancel methods do nothing while it is null, and
   * checkInterruption dereferences it.
   */
  private Thread  m_runnerThread;     
  /**
   * Raised by suspendExecution and cleared by resumeExecution. checkRunnerThreadSuspended waits on
   * this object's monitor while it stays true.
   */
  private boolean m_bRunnerThreadSuspended;
  private boolean m_bRunnerThreadInterrupted;
  /**
   * Defaults to false and changes only through setRunStatus. If it is still false once the runner
   * thread has finished, executeSteps calls doCancel.
   */
  private boolean m_bRunStatus;
  private boolean m_bGUIMode;
  /**
   * Trace level saved by enableTraces so that disableTraces can restore it.
   */
  private int     m_saveTraceLevel;

  
  // ==========================================================================
  // Constructor
  // ==========================================================================
  public VipCA(String[] args)
  {
    // An existing security manager is kept; NullSecurityManager is installed only when none is
    // set.
    if( System.getSecurityManager() == null)
    {
      System.setSecurityManager(new NullSecurityManager());
      Trace.out("NullSecurityManager is set");
    }
    m_data = CAData.getInstance();
    // A console handler is installed before any parsing so that argument errors have somewhere to
    // appear, even when the GUI will be used later.
    m_handler = new CmdLineOutputHandler(System.err);
    m_data.setOutputHandler(m_handler);
    m_args = args;
  }
  
  /**
   * Runs the parser over the saved arguments. Each of the three parse failures is shown as an
   * alert, followed by the usage text, then rethrown as a VipCAException with the same message, so
   * callers handle one exception type.
   */
  private void parseArgs(CmdLineParser parser) throws VipCAException
  {
    try
    {
      parser.parse(m_args);
    }
    catch(MissingArgumentException mae)
    {
      m_handler.displayAlert(mae.getMessage());
      usage();
      throw new VipCAException(mae.getMessage());
    }
    catch(ParamMissingArgumentException pmae)
    {
      m_handler.displayAlert(pmae.getMessage());
      usage();
      throw new VipCAException(pmae.getMessage());
    }
    catch(UnexpectedArgumentException uae)
    {
      m_handler.displayAlert(uae.getMessage());
      usage();
      throw new VipCAException(uae.getMessage());
    }
  }
  
  /**
   * Builds the trace path as oracle home / CFG_LOG_DIR_NAME / VIPCA_LOG_FOLDER /
   * VIPCA_LOG_FILE_NAME and turns on file logging only when that file can be used. It must run
   * after setOracleHome, because the path starts from the oracle home.
   */
  private void setDefaultTrace()
  {
    // Using Oracle Home set trace file location
    String caLogDirPath = m_data.getOracleHome() + File.separator + CAData.CFG_LOG_DIR_NAME;
    String traceLogDir = caLogDirPath + File.separator + CAData.VIPCA_LOG_FOLDER;
    String traceLogFile  = traceLogDir + File.separator + CAData.VIPCA_LOG_FILE_NAME;
    
    Trace.out("trace log file = " + traceLogFile);
    
    File dirFile = new File(caLogDirPath);
    // When the base log directory is missing, nothing is created and the trace file stays null,
    // which also makes enableTraces a no-op later on.
    if(!dirFile.exists())
    {
      Trace.out("config tool log location is not found");
      m_data.setTraceLogFile(null);
    }
    else
    {
      dirFile = new File(traceLogDir);
      if(!dirFile.exists())
      {
        Trace.out("vipca directory is not found in the config tool log location");
        // The mkdir result is not checked. If the folder still does not exist, createNewFile below
        // throws IOException and the trace file becomes null.
        dirFile.mkdir();
      }
      File file = new File(traceLogFile);
      if(!file.exists())
      {
        try
        {
          file.createNewFile();
        }
        catch(java.io.IOException ie)
        {
          Trace.out("Error trying to create new trace log file, " + traceLogFile);  
          System.err.println("Error creating new Trace log file");
          // Clearing the path here makes the null check below skip enabling logging.
          traceLogFile = null;
        }
      }
      m_data.setTraceLogFile(traceLogFile);
      if( m_data.getTraceLogFile() != null)
      {
        Trace.enableLogging(m_data.getTraceLogFile(), true);
        Trace.enableDebugTracing();
        Trace.traceEnabled(true);
        Trace.out("trace log file is not null");
      }
    }
  }
  
  // ==========================================================================
  // Parses the command line, loads the node list and interfaces and, when
  // the -silent mode is not set, reads and validates the VIPs given on it
  // ==========================================================================
  private void processGUIArgs() throws VipCAException
  {
    Trace.out("VIPCA: processGUIArgs");
    
    // Parses with the widest option set so that both modes get through this first pass. Silent
    // mode parses the same arguments again with a narrower set in processCmdLineArgs.
    CmdLineParser parser = new CmdLineParser(OPT,FLAGS,GUIPARAMS,GUIOPTIONAL);
    
    parseArgs(parser);
    Trace.out("Parsed command line options");
    // Check help first
    if( parser.getFlag(HELP) || parser.getFlag(HELP_H) )
    {
      // Help exits before any state is set or any cluster call is made.
      usage();
      System.exit(0);
    }
    
    // Check the silent mode
    m_silent   = parser.getFlag(SILENT);
    
    // Must come before setDefaultTrace, which builds the log path from this value. runApplication
    // later replaces it with the CRS home.
    m_data.setOracleHome(parser.getParam(ORAHOME));
    
    setDefaultTrace();
    
    // Only the presence of the values is recorded here. Their contents are read later, either
    // below or in processCmdLineArgs.
    m_bAddVip = parser.getParam(ADDVIPS) != null;
    m_bVIPFile = parser.getParam(VIPFILE) != null;
    
    try
    {
      // Save the cluster nodes
      String[] clusterNodeList = getNodeList();
      // The full cluster list is stored first and stays in effect when -nodelist is absent.
      m_data.setNodeList(clusterNodeList);  

      String nodeList[] = null; // contains the nodes from the command line
      // Example: "-nodelist NodeA,nodeb,nodea" is lowercased to nodea, nodeb, nodea. All three are
      // checked as cluster nodes, and the third is reported as a duplicate with message 1073
      // naming "nodea".
      if (parser.getParam(NODELIST) != null) {
        
        // Get the list of nodes where Nodeapps will be configured
        nodeList = getNodeList(parser.getParam(NODELIST));
        Trace.out("nodeList.length = " + nodeList.length);
        
        // The list here serves only to detect duplicates. The list stored afterwards is the
        // lowercased input itself, which has no duplicates once this check passes.
        ArrayList unqNodeArray = new ArrayList(nodeList.length);
        StringBuffer dupNodeStr = new StringBuffer();
        
        // Also validate the nodenames against nodes in the cluster
        for(int i = 0; i < nodeList.length; i++)
        {
          // An unknown node stops the loop with message 1060 at the first bad name, before any
          // duplicates are reported.
          if (! m_data.isValidNodeName(nodeList[i])) {
            throw new IllegalArgumentException(m_msgBundle.getMessage("1060", false,
                                                                      new String[]{nodeList[i]}));
          }
          if (!unqNodeArray.contains(nodeList[i]))
            unqNodeArray.add(nodeList[i]);
          else {
            // if duplicate nodenames are found,
            // throw an exception
            if (dupNodeStr.length() > 0) {
              dupNodeStr.append(", " + nodeList[i]);
            }
            else {
              dupNodeStr.append(nodeList[i]);
            }
          }
        }
        
        if (dupNodeStr.length() > 0) {
          throw new IllegalArgumentException(m_msgBundle.getMessage("1073",
                                                                    false,
                                                                    new String[]{dupNodeStr.toString()}));
        }
        // Replaces the cluster list stored above, so every later step acts only on the named
        // nodes.
        m_data.setNodeList(nodeList);
        Trace.out("Nodeapps will be configured for input nodes");
      }
      else {
        Trace.out("Nodeapps will be configured for cluster nodes");
      }      

    }
    catch(VipCAException vipe)
    {
      // Shows the message and rethrows the exception unchanged, so runApplication marks the run as
      // failed.
      m_handler.displayAlert(vipe.getMessage());
      throw vipe;
    }
    catch(IllegalArgumentException e)
    {
      // Node-name problems are raised as IllegalArgumentException inside the loop and converted
      // here to the exception type this method declares.
      m_handler.displayAlert(e.getMessage());
      throw new VipCAException(e.getMessage());
    }
    
    Trace.out("Retrieving the list of interfaces");
    // Fills the interface data in m_data that getNodeVIPs consults when checking named interfaces,
    // and copies it for nodes that name none.
    getInterfaces();

    
    // Validate if there is no -silent option set in cmdline
    if( m_silent == false )
    {
      String vipFile   = parser.getParam(VIPFILE);
      String nodeVips  = parser.getParam(NODEVIPS);
      String addnodeVips = null;  
      // -vipfile takes precedence over -nodevips. -addvips is read in addition to whichever of
      // them was given.
      if( vipFile != null)
      {
        Trace.out("An input file specified for VIPs");
        // Called outside the try block above, so an IllegalArgumentException from here propagates
        // to runApplication.
        getNodeVIPsFromFile(vipFile);
      }
      else
      {
        if( nodeVips != null )
        {
          Trace.out("Node VIPs are specified in the command line");
          getNodeVIPs(nodeVips);
        }
      }
      if (m_bAddVip) {
        Trace.out("Add Vip is specified in the command line");
        addnodeVips  = parser.getParam(ADDVIPS);
        getAddNodeVIP(addnodeVips);
      }
      // Validation runs only when at least one VIP source was given, so starting the wizard with
      // just -orahome skips it.
      if( (vipFile != null) || (nodeVips != null) || (m_bAddVip && addnodeVips != null))
      {
        // Validate VIPs after getting list of VIPs from cmdline
        Trace.out("Validate input data");
        validateVIPData();
        validateInterfaces();
      }
    }
    
   
  }
  
  /**
   * Second parse for silent mode. It chooses the parameter set from the flags recorded in
   * processGUIArgs, reads VIPs from exactly one source, then validates them against the current
   * node list.
   */
  private void processCmdLineArgs() throws VipCAException
  {
    Trace.out("VIPCA: processArgs");
    
    CmdLineParser parser = null;
    if (m_bVIPFile)
    {
      parser = new CmdLineParser(OPT,FLAGS,VIPFILE_PARAMS,VIPFILE_OPTIONAL);
    }
    else if (m_bAddVip) {
      parser = new CmdLineParser(OPT,FLAGS,ADDVIPS_PARAMS,ADDVIPS_OPTIONAL);      
    }
    else
    {
      parser = new CmdLineParser(OPT,FLAGS,SILENT_PARAMS,SILENT_OPTIONAL);
    }
    
    // Parse errors are reported with usage inside parseArgs before this method throws.
    parseArgs(parser);
    
    try
    {
      if( m_bVIPFile )
      {
        getNodeVIPsFromFile(parser.getParam(VIPFILE)); 
      }
      else if (m_bAddVip){
        Trace.out("Add Vip is specified in the command line");
        getAddNodeVIP(parser.getParam(ADDVIPS));
      }
      else
      {
        getNodeVIPs(parser.getParam(NODEVIPS)); 
      }
        
    }
    catch(IllegalArgumentException vipe)
    {
      // Bad entries from any of the three readers become VipCAException here, unlike on the wizard
      // path.
      throw new VipCAException(vipe.getMessage());
    }

    // Validate VIPs after getting list of VIPs from cmdline
    Trace.out("Validate input data");
    // Every node in the current list must now have a VIP. After -addvips the list holds only the
    // added nodes, so only those are checked.
    validateVIPData();
    validateInterfaces();
  }
  
  /**
   * Splits on commas and lowercases each name. StringTokenizer skips empty tokens, so "A,,b"
   * yields "a" and "b", and an empty string yields an empty array.
   */
  private String[] getNodeList(String nodes)
  {
    StringTokenizer st = new StringTokenizer(nodes, ",");
    int nodeCount = st.countTokens();
    String[] nodeList = new String[nodeCount];
    
    int i = 0;
    while ( st.hasMoreTokens() )
    {
      nodeList[i] = st.nextToken().toLowerCase();
      i++;
    }
    return nodeList; 
  }
  
  /**
   * Prefers the public interfaces registered in the cluster. Only when that call fails or returns
   * null does it ask the operating system through VIP.listInterfacesEx, and only a failure of that
   * fallback aborts the run.
   */
  private void getInterfaces() throws VipCAException
  {
    Trace.out("Retrieving the list of public interfaces from OCR");
    NetworkInterface[] netIFs = null;
    try
    {
      // Get the interfaces from OCR
      netIFs  = Cluster.listPublicInterfaces();
      // An empty array from the cluster is still stored, and it still prevents the fallback below.
      if (netIFs != null)
      {
        Trace.out("Public interfaces are obtained from OCR");
        m_data.setNetworkInterfaces(netIFs);
      }
    }
    catch(ClusterException e)
    {
      // A cluster error is only traced, so the operating-system fallback is used instead.
      Trace.out(e.getMessage());  
    }
    if (netIFs == null) {
      // Retrieve the usable list of nic / interfaces on this machine
      Trace.out("No public interfaces found in OCR. Getting interfaces from OS");
      try
      {
        VIP vip = new VIP();
        String[] interfaceList = vip.listInterfacesEx();
        // A null list from the operating system leaves the interfaces unset without raising an
        // error.
        if( interfaceList != null )
        {
          m_data.setInterfaces(interfaceList);
        }
      }
      catch(VIPException vipe)
      {
        throw new VipCAException(vipe.getMessage());
      }
    }
  }
  
  private void getNodeVIPs(String nodeVips)
                                            throws IllegalArgumentException, 
                                                   VipCAException
  {
    Trace.out("VIPCA: getNodeVIPs");
    
    // each entry has the form node/ipAddress[/netmask[/interface[|interface]]]
    StringTokenizer st = new StringTokenizer(nodeVips, ",");
    String node = null;
    String ipAddr = null;
    String ipNetmask = null;
    String ipInterface = null;
    while ( st.hasMoreTokens() )
    {
      // Reset for each entry so that a netmask or interface from the previous entry cannot carry
      // over.
      ipAddr = null;
      ipNetmask = null;
      ipInterface = null;

      String nodeVip = st.nextToken();
      Trace.out("nodeVip = " + nodeVip);
      
      if( (nodeVip!= null) && ( nodeVip.length() == 0))
      {
        Trace.out("No data entered for -nodevips option");
        continue;
      }      
      
      int slashIndex1 = nodeVip.indexOf("/");
      
      if( slashIndex1 <= 0 )
      {
        Trace.out("No VIP entered for node : " + nodeVip);
        throw new IllegalArgumentException(m_msgBundle.getMessage("1072",false));
      }
      //Check for the node name in the list of cluster nodes
      node = nodeVip.substring(0,slashIndex1).toLowerCase();
      
      Trace.out("node = " + node);
      
      if( !m_data.isValidNodeName(node))
      {
        Trace.out("Node: " + node + " is not part of the cluster");
        throw new IllegalArgumentException(m_msgBundle.getMessage("1060", 
                                                                  false,
                                                                  new String[]{node}));
      }  

      
      int slashIndex2 = nodeVip.indexOf("/", slashIndex1 + 1);
      if( slashIndex2 > 0 )
      {
        ipAddr = nodeVip.substring(slashIndex1+1,slashIndex2);
        int ipSep = nodeVip.indexOf("/",slashIndex2+1);
        if( ipSep > 0 )
        {
          ipNetmask = nodeVip.substring(slashIndex2+1,ipSep);
          // Everything after the third slash becomes the interface text, including any further
          // slashes.
          ipInterface = nodeVip.substring(ipSep+1);
        }
        else
        {
          ipNetmask = nodeVip.substring(slashIndex2+1);
        }
        // Validate the IP address
        validateIPAddr(node,ipAddr);
        if (!isValidFormat(ipNetmask))
        {
          throw new IllegalArgumentException(m_msgBundle.getMessage("1062", 
                                                                    false,
                                                                    new String[] {ipNetmask}));
        }
        
        //Validate the interface
        if ( (ipInterface != null) && ( ipInterface.trim().length() != 0 ))
        {
          Trace.out("Validating the interfaces");
          // Example: "eth0|eth0|eth1" becomes eth0, eth1. Repeated names are dropped, and
          // first-seen order is kept.
          StringTokenizer ifst = new StringTokenizer(ipInterface,"|");
          ArrayList ifsToUseForNode = new ArrayList( ifst.countTokens());
          String ifName = null;
          while( ifst.hasMoreTokens())
          {
            ifName = ifst.nextToken();
            if (!ifsToUseForNode.contains(ifName)) {
              // Names are checked against the known interfaces only when m_data holds at least
              // one, so with none discovered any name is accepted.
              if( (m_data.getNumInterfaces() > 0)
                  && (! m_data.isValidInterface(ifName)))
              {
                throw new VipCAException(m_msgBundle.getMessage("1063",false,
                                                                new String[]{ifName}));
              }
              ifsToUseForNode.add(ifName);
            }
          }
          
          String ifsToUse[] = new String[ifsToUseForNode.size()];
          for(int i=0; i<ifsToUseForNode.size();i++)
          {
            ifsToUse[i] = (String)ifsToUseForNode.get(i);
          }
          m_data.setInterfaces(node, ifsToUse);  
        }
        else
        {
          Trace.out("All the interfaces that are found on the local node will be used");
          // A blank or missing interface part gives the node the whole global interface list.
          m_data.setInterfaces(node,m_data.getInterfaces());
        }
      } // if there are IP address info avaialable
      else {
        ipAddr = nodeVip.substring(slashIndex1+1);
        // Default netmask used when the entry gives only an address.
        ipNetmask = "255.255.255.0";
        if (!isValidIPAddress(ipAddr))
        {
          throw new IllegalArgumentException(m_msgBundle.getMessage("1061", 
                                                                    false,
                                                                    new String[] {ipAddr}));
        }        
      }
      Trace.out("ipAddr = " + ipAddr);
      Trace.out("ipNetmask = " + ipNetmask);
      Trace.out("ipInterface = " + ipInterface);

      try
      {
        // The address string is passed twice, and the interface argument is the global list from
        // m_data.
        VIPAddress vipAddress = new VIPAddress(ipAddr,ipAddr,ipNetmask,m_data.getInterfaces());
        Trace.out("Setting VIPAddress for node: " + node);
        m_data.setVIPAddress(node,vipAddress);
      }
      catch(VirtualIPException vie)
      {
        // Construction failures are converted to the exception type this method declares.
        throw new VipCAException(vie.getMessage());
      }
    }
  }
  
  /**
   * Runs three checks in order and stops at the first failure. The address must resolve (message
   * 1061). It must not already be in use as reported by m_data.isIPAlreadyUsed (message 1039). It
   * must not equal the host address of any cluster node (validateWithHostIPs).
   */
  private void validateIPAddr(String node, String ipAddr) throws 
    IllegalArgumentException, VipCAException {
    //Validate the IP address
      if (!isValidIPAddress(ipAddr))
      {
        throw new IllegalArgumentException(m_msgBundle.getMessage("1061",
                                                                  false,
                                                                  new String[] {ipAddr}));
      }
      
      if( m_data.isIPAlreadyUsed(node, ipAddr))
      {
        throw new IllegalArgumentException(m_msgBundle.getMessage("1039",false,
                                                                  new String[]{ipAddr}));
      }
      
      this.validateWithHostIPs(node,ipAddr);      
  }
  
  /**
   * Reads -addvips entries of the form node/address. No netmask or interfaces are given. Both are
   * copied from the first node in the current list that already has a VIP resource, and every new
   * VIP shares them. On success the node list is replaced by the nodes named here, so the later
   * steps act only on those nodes.
   */
  private void getAddNodeVIP(String nodeVips) throws
    IllegalArgumentException, VipCAException {
      Trace.out("VIPCA: getAddNodeVIP");
      
      // each entry has the form node/ipAddress
      StringTokenizer st = new StringTokenizer(nodeVips, ",");
      String node = null;
      StringBuffer newnodelist = null;
      String ipAddr = null;
      String ipNetmask = null;
      String[] ipInterfaces = null;
      
      Trace.out("nodeVips = " + nodeVips);
      
      // An -addvips value with no entry (empty, or only commas) returns at once and leaves the
      // node list and the VIP addresses unchanged.
      if( (nodeVips!= null) && ( st.countTokens() == 0))
      {
        Trace.out("No data entered for -addvips option");
        // Leaves the node list and VIP addresses unchanged.
        return; 
      }   
      
      try {
        
        // Get a list of the current nodes
        String[] nodelist = m_data.getNodeList();
 
        // Get netmask and interface from one of the nodes
        // All the new vips must use the same netmask and interfaces
        
        for (int i=0; i<nodelist.length; i++) { 
             
          // The loop stops at the first node whose VIP resource exists, and its netmask and
          // interfaces become the template.
          oracle.ops.mgmt.nodeapps.VIP vip =  new oracle.ops.mgmt.nodeapps.VIP(nodelist[i]);
          if ( vip.exists()) {
            VIPAddress addr = vip.getVIPAddress();
            ipNetmask = addr.getNetmask();
            ipInterfaces = addr.getInterfaces();
            break;  
          }
        } 
        
        // netmask not found
        // stop processing here. Adding vips goes no where without the netmask
        
        if (ipNetmask == null || ipInterfaces == null) {
          Trace.out("Cannot get the netmask and interfaces from an existing vip on the cluster");
          Trace.out("Check whether any vip resources have been configured on any node on the cluster");          
          throw new VipCAException(m_msgBundle.getMessage("1066",
                                               false, new String[] {m_data.getTraceLogFile()}));
        }
        
        
        
        while ( st.hasMoreTokens() )
        {
          ipAddr = null;
          
          String nodeVip = st.nextToken();
          Trace.out("nodeVip = " + nodeVip);
          
          if( (nodeVip != null) && ( nodeVip.length() == 0))
          {
            Trace.out("No data entered for -addvips option");
            continue;
          }      
          
          int slashIndex1 = nodeVip.indexOf("/");
          
          // Same rule as in getNodeVIPs: a missing slash, or one at position 0, is rejected with
          // message 1072.
          if( slashIndex1 <= 0 )
          {
            Trace.out("No VIP entered for node : " + nodeVip);
            throw new IllegalArgumentException(m_msgBundle.getMessage("1072",false));
          }
          
          //Check for the node name in the list of cluster nodes
          node = nodeVip.substring(0,slashIndex1).toLowerCase();
          
          Trace.out("node = " + node);
          
          if( !m_data.isValidNodeName(node))
          {
            Trace.out("Node: " + node + " is not part of the cluster");
            throw new IllegalArgumentException(m_msgBundle.getMessage("1060", 
                                                                      false,
                                                                      new String[]{node}));
          }  
          
          if (newnodelist == null) {
            newnodelist = new StringBuffer();
            newnodelist.append(node);
          } else {
            newnodelist.append("," + node);
          }
          // Everything after the first slash is taken as the address, so no netmask or interface
          // can be supplied here.
          ipAddr = nodeVip.substring(slashIndex1+1);
              
          // Validate the IP address
          validateIPAddr(node,ipAddr);    
          
          // Every added node gets the interface list copied from the template VIP.
          m_data.setInterfaces(node, ipInterfaces);      

          VIPAddress vipAddress = new VIPAddress(ipAddr,ipAddr,ipNetmask,ipInterfaces);
          Trace.out("Setting VIPAddress for node: " + node);
          m_data.setVIPAddress(node,vipAddress);
        
        }
        
        // store the new nodelist into CaData
        String[] addnodelist = getNodeList(newnodelist.toString());
        m_data.setNodeList(addnodelist); 
         
      } catch (VirtualIPException vie) {
        throw new VipCAException(vie.getMessage());
      }
                                                            
    }
  
    /**
     * Requires a stored VIPAddress for every node in the current list. The first node without one
     * stops the run with message 1014 naming it, and an empty list passes.
     */
    private void validateVIPData() throws VipCAException
    {
      String[] nodeList = m_data.getNodeList();
      for(int i=0;i<nodeList.length; i++)
      {
        if (m_data.getVIPAddress(nodeList[i]) == null)
        {
          throw new VipCAException(m_msgBundle.getMessage("1014",false,
                                                          new String[] {nodeList[i]}));
        }
      }
    }
    
    /**
     * Counts how many nodes list each interface. Every interface must appear on all nodes, or the
     * run stops with message 1070. Example: with nodes a and b, where a uses eth0 and eth1 and b
     * uses eth0, eth0 counts 2 and eth1 counts 1, so it fails. On success the common set becomes
     * the global list, and if any of them is registered as private the run stops with message
     * 1074.
     */
    private void validateInterfaces() throws VipCAException
    {
      Trace.out("Validating interfaces entered configuration");
      String[] nodeList = m_data.getNodeList();
      Hashtable ifsHash = new Hashtable(nodeList.length);
      
      for(int i=0; i<nodeList.length; i++)
      {
        String[] ifs = m_data.getInterfaces(nodeList[i]);
        // A node without its own list adds no counts, which makes every interface used by other
        // nodes fall short of the node count.
        if (ifs != null)
        {
          for (int j=0; j<ifs.length; j++)
          {
            Integer count = (Integer)ifsHash.get(ifs[j]);
            if( count == null)
            {
              ifsHash.put(ifs[j], new Integer(1));
            }
            else
            {
              ifsHash.put(ifs[j], new Integer(count.intValue() + 1));
            }
          }
        }
      }
      
      int i=0;
      // Order follows the Hashtable's key enumeration, not the order of the input.
      String[] ifsToUse = new String[ifsHash.size()];
      for(Enumeration e = ifsHash.keys(); e.hasMoreElements(); )
      {
        String ifName = (String)e.nextElement();
        int count = ((Integer)ifsHash.get(ifName)).intValue();
        if(count != nodeList.length)
        {
          throw new VipCAException(m_msgBundle.getMessage("1070",false));
        }
        ifsToUse[i] = ifName;
        i++;
      }
      // When no node had interfaces, the hash is empty and the global list is left as it was.
      if ((ifsToUse != null) && (ifsToUse.length > 0))
      {
        m_data.setInterfaces(ifsToUse);
        Trace.out("Checking for private interfaces");
        if(isInterfacesPrivate(ifsToUse))
        {
          //If any interface is private throw an exception
          StringBuffer interfacesBuf = new StringBuffer();
          for(i=0; i<ifsToUse.length;i++)
          {
            if (interfacesBuf.length() > 0)
            {
              interfacesBuf.append(", " + ifsToUse[i]);  
            }
            else
            {
              interfacesBuf.append(ifsToUse[i]);  
            }
          }
          throw new VipCAException(m_msgBundle.getMessage("1074",false,
                                                          new String[]{interfacesBuf.toString()}));
        }
        Trace.out("None of the interfaces are private");
      }
    }
    
    /**
     * Returns true at the first requested interface whose entry in the cluster registry is
     * private. Names that are not registered are ignored, and without registry data the result is
     * false.
     */
    private boolean isInterfacesPrivate(String[] ifsToUse)
    {
      NetworkInterface[] netIFs = m_data.getNetworkInterfaces();
      if( (netIFs == null) || (netIFs.length == 0))
      {
        Trace.out("There are no interfaces stored in the repository");
        return false;
      }
      
      for(int i=0;i<ifsToUse.length; i++)
      {
        for(int j=0; j<netIFs.length;j++)
        {
          if( ifsToUse[i].equals(netIFs[j].getName()))
          {
            Trace.out("Interface found in the repository: " + ifsToUse[i]);
            // type 8 marks a private interface
            if( netIFs[j].getType() == 8)
            {
              Trace.out(ifsToUse[i] + " interface is found to be private");
              return true;
            }
            // Stops scanning the registry once the name has matched, whatever its type.
            break;
          }
        }
      }
      return false;
    }
    
    /**
     * Reads one entry per line. "node=address/netmask/interfaces" is rewritten into the slash
     * form, and other lines pass through unchanged. Each line goes to getNodeVIPs on its own, so a
     * line may hold several comma-separated entries and a later line can replace an earlier line's
     * VIP for the same node.
     */
    private void getNodeVIPsFromFile(String vipFile) throws  IllegalArgumentException, 
                                                             VipCAException
    {    
      Trace.out("VIPCA: getNodeVIPsFromFile");
      
      FileReader fileIn  = null;
      BufferedReader buffIn = null;
      String vipLine = null;
      
      try
      {
        // open file
        fileIn = new FileReader(vipFile);
        buffIn = new BufferedReader(fileIn);
        
        // read the vips line by line
        while ((vipLine = buffIn.readLine()) != null) 
        {
          Trace.out("vipLine = " + vipLine);
          
          int eqIndex = vipLine.indexOf("=");
          if( eqIndex != -1)
          {
            StringBuffer nodeVip = new StringBuffer();
            nodeVip.append(vipLine.substring(0,eqIndex));
            nodeVip.append("/");
            nodeVip.append(vipLine.substring(eqIndex+1));
            vipLine = nodeVip.toString();
          }
          else
          {
            Trace.out("Input line is in wrong format");
          }
          Trace.out("vipLine(1) = " + vipLine);
          // parse each entry into Node VIP..
          getNodeVIPs(vipLine);
          vipLine = null;
        }
  
      }
      catch(FileNotFoundException fnf)
      {
        // A missing file becomes IllegalArgumentException, while other read errors become
        // VipCAException.
        throw new IllegalArgumentException(fnf.getMessage());
      }
      catch(IOException ie)
      {
        throw new VipCAException(ie.getMessage());
      }
      finally
      {
        // Closing the BufferedReader also closes the FileReader it wraps, so the second close has
        // no further effect, and close errors are ignored.
        if( buffIn != null) 
        {
          try{buffIn.close(); } catch(IOException ignore) {}
        }
        if( fileIn != null) 
        {
          try{fileIn.close(); } catch(IOException ignore) {}
        }
      }
    }
    
    /**
     * Asks the cluster for the local node name and falls back to the local host name from the JVM.
     * Only when both fail is VipCAException thrown.
     */
    private String getLocalNode() throws VipCAException
    {
      // get the local node name
      String localNode;
      try
      {
        localNode = Cluster.getLocalNode();
      }
      catch(ClusterException ce)
      {
        Trace.out("Error getting the local node name");
        Trace.out(ce.getMessage());
        try
        {
          Trace.out("Getting local host name");
          localNode = java.net.InetAddress.getLocalHost().getHostName();
        }
        catch(java.net.UnknownHostException e)
        {
          Trace.out("UnknownHostException: " + e.getMessage());
          throw new VipCAException(e.getMessage());
        }
      }
      return localNode;
    }
    
    /**
     * Returns the cluster's nodes. A null or empty answer becomes an empty array, so later loops
     * do nothing and validateVIPData passes. A cluster error is shown as an alert and rethrown.
     */
    private String[] getNodeList() throws VipCAException
    {
      Trace.out("VIPCA: GetNodeList");
      
      String[] nodeList;
      try
      {
        // get the nodelist
        nodeList = Cluster.getNodes(); 
        if (  (nodeList == null) || (nodeList.length == 0) )
        {
          Trace.out("Cluster nodes == null");
          Trace.out("Unable to retrieve Node List from cluster.");
          nodeList = new String[0];
        }
      }
      catch(ClusterException ce)
      {
           m_handler.displayAlert(ce.getMessage());
           throw new VipCAException(ce.getMessage());              
      }
      return nodeList;
    }
    
    /**
     * Valid here means only that isIPExists can resolve the string, so a resolvable host name
     * passes as well as a dotted address.
     */
    private boolean isValidIPAddress(String ipAddress)
  	{
  		Trace.out("VipCA: isValidIPAddress()");
      if(!isIPExists(ipAddress))
      {
        return false;
      }
      return true;
    }
  	
  
  	/**
  	 * Resolves every cluster node's host name and rejects the address if it equals one of those
  	 * hosts' own IPs. Message 1068 is used when it is the host address of the node being
  	 * configured, and 1069 when it belongs to another node. Host names come from
  	 * Cluster.getHostName until that call throws once. From then on, ClusterInfo is used for that
  	 * node and all remaining ones.
  	 */
  	public void validateWithHostIPs(String node, String ipAddress) throws VipCAException
  	{
  		Trace.out("VipCA: validateWithHostIPs()");
  		
  		int thisNodeIndex = -1;
  		// Once cleared, this flag stays cleared for the rest of the loop.
  		boolean bUseGSD = true;
      ClusterInfo clusterInfo = null;
      // Each call queries the cluster again, so validating several addresses repeats the host-name
      // lookups.
      String[] clusterNodes = getNodeList();
  		String[] hostNames = new String[clusterNodes.length];
  		for(int i=0; i<clusterNodes.length; i++)
  		{
           if( bUseGSD )
           {
               try
    			   {
    					hostNames[i] = Cluster.getHostName(clusterNodes[i]);				
  				    // Index of the node whose VIP is being checked, or -1 when that node is not in
  				    // the cluster list.
  				    if(clusterNodes[i].equals(node))
  				    	thisNodeIndex = i;
    			   }
               catch(ClusterException e)
               {
    					Trace.out("Error getting the host name of the cluster node");
    					Trace.out("GSD may not be active.");
    					Trace.out("Getting HostName bypassing GSD");
    					Trace.out(e.getMessage());
    					bUseGSD = false;
               }
					 
           }
           // Also runs for the node whose Cluster lookup just failed, so no entry of hostNames is
           // left unfilled.
           if( !bUseGSD )
           {
               try
      			   {
      					 if (clusterInfo == null)
      					 {
      						// Built lazily, at most once per call, and only after the first
      						// Cluster failure.
      						clusterInfo = new ClusterInfo(m_crsHome); 
      					 }
    					 hostNames[i] = clusterInfo.getHostName(clusterNodes[i]);
    				   if(clusterNodes[i].equals(node))
    					  thisNodeIndex = i;
      			   }
               catch(ClusterInfoException e)
      			   {
      					Trace.out("Error getting getting host name");
      					throw new VipCAException(e.getMessage());
      			   	}
               
           }
    	 }
  		try
  		{
  	  		for(int i=0;i<hostNames.length;i++)
  	  		{
  	  			String hostIPAddr = java.net.InetAddress.getByName(hostNames[i]).getHostAddress();
  	  			Trace.out("IP address of host: " + hostNames[i] + " is: " + hostIPAddr);
  	  			if (!ipAddress.equals(hostIPAddr.trim()))
  	  			{
  	  				Trace.out("Ip Address entered is not of host name");
  	  				continue;
  	  			}
  	  	        String msg;
  	  			if ((thisNodeIndex != -1) && (thisNodeIndex == i) )
  	  			{
  	  				msg = m_msgBundle.getMessage("1068",false,
  	  							new String[] {ipAddress,node});
  	  			}
  	  			else
  	  			{
  	  				msg = m_msgBundle.getMessage("1069",false,
  	  							new String[] {ipAddress,clusterNodes[i],node});
  	  			}
  	  			throw new VipCAException(msg);
  	  		}
  		}
  		catch(java.net.UnknownHostException e)
  		{
  			throw new VipCAException(e.getMessage());
  		}
     }
  
  	public int[] getIPBytes(String str) throws NumberFormatException
    {
      Trace.out("Converting address:'" + str + "' into bytes");
      if(str == null || str.startsWith(LOCAL_HOST_START))
      {
        return new int[0];
      }
      else
      {
        StringTokenizer tokens = new StringTokenizer(str,".");
        
        int[] ipBytes = new int[tokens.countTokens()];
        
        int i=0;
        while(tokens.hasMoreTokens())
        {
          ipBytes[i] = Integer.parseInt(tokens.nextToken());
          i++;
        }
        return ipBytes;
      }
    }
  	
  	public boolean isValidFormat(String ipAddress)
    {
      boolean bIPFormatOK = true;
      
      Trace.out("Validating format: " + ipAddress);
      
      try
      {
        
        int[] ipBytes = getIPBytes(ipAddress);
        // The flag is already false at this point. The range loop below still runs but cannot set
        // it back to true.
        if( ipBytes.length != 4 )
        {
          bIPFormatOK = false;
        }
        for(int i=0;i<ipBytes.length; i++)
        {
          if((ipBytes[i] > MAX_IP_BYTE) || (ipBytes[i] < 0))
          {
            bIPFormatOK = false;
            break;
          }
        }
      }
      catch(NumberFormatException e)
      {
        Trace.out("NumberFormatException: " + e.getMessage());
        bIPFormatOK = false;
      }
      
      return bIPFormatOK;
    }
  
  
  	/**
  	 * Only UnknownHostException makes the result false. For a dotted literal,
  	 * InetAddress.getByName checks only its form, so any well-formed address passes; a name must
  	 * resolve. The reverse lookup result from getHostName is discarded.
  	 */
  	public boolean isIPExists(String ipAddress)
    {
  		Trace.out("Checking if the ip address is configured in network");
        boolean bIPAddrOK;
        try
  		{
  			Trace.out("checking IP address: " + ipAddress);
  			java.net.InetAddress addr = java.net.InetAddress.getByName(ipAddress);
  			addr.getHostName();
        	bIPAddrOK = true;
  		}
  		catch(java.net.UnknownHostException e)
  		{
  			Trace.out("UnknownHostException: " + e.getMessage());
  			bIPAddrOK = false;
  		}
        return bIPAddrOK;
    }
  	
    /**
     * Stores the three missing-resource counts that startProgressBar uses for step labels and the
     * progress total. runApplication calls it after processGUIArgs and before the mode-specific
     * work.
     */
    private void loadNodeAppRequirements() throws VipCAException
    {
        m_data.setVipsNeeded(nodesNeedVipNodeApps());
        m_data.setGSDNodeAppsNeeded(nodesNeedGSDNodeApps());
        m_data.setONSNodeAppsNeeded(nodesNeedONSNodeApps());
    }

  	/**
  	 * Counts the nodes that lack a VIP resource. For nodes that have one, the existing address is
  	 * marked as taken and stored in m_data, replacing any address parsed from the command line for
  	 * that node.
  	 */
  	public int nodesNeedVipNodeApps() throws VipCAException
    {
        int needsVIPApp = 0;
        try
        {
            String[] nodeList = m_data.getNodeList();
            for(int i=0; i < nodeList.length; i++)
            {
                oracle.ops.mgmt.nodeapps.VIP vip =  new oracle.ops.mgmt.nodeapps.VIP(nodeList[i],m_data.getOracleHome());
                if (!vip.exists())
                {
                    needsVIPApp++;    
                }
                else
                {
                    VIPAddress address = vip.getVIPAddress();
                    address.markTaken();
                    m_data.setVIPAddress(nodeList[i], address);
                }
            }
            return needsVIPApp;
        }
        catch(VirtualIPException vipe)
        {
            m_handler.displayAlert(vipe.getMessage());
            throw new VipCAException(vipe.getMessage());
        }
    }
    
    /**
     * Creates a VIP resource for each node that has none but has an address in m_data. Nodes that
     * already have a resource, or have no address, are skipped. On failure, answer 7 records
     * summary text and aborts with VipCAException. Any other answer traces a retry message and
     * loops on the same node, because i is advanced only after success or a skip.
     */
    private void addVIPNodeApp() throws VipCAException, InterruptedException
    {
      Trace.out("VIPCA: addVIPNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        // Checked before every attempt, including retries, so suspend and cancel act between
        // nodes.
        checkRunnerThreadStatus();

        try
        {
          oracle.ops.mgmt.nodeapps.VIP vip =  new oracle.ops.mgmt.nodeapps.VIP(nodeList[i],m_data.getOracleHome());
          if (!vip.exists())
          {
            VIPAddress address  = m_data.getVIPAddress(nodeList[i]);
            if( address != null )
            {
              Trace.out("Addimng VIP resource for node: " + nodeList[i]);
              
              // Overwrites the address's interfaces with the global list, which validateInterfaces
              // may have narrowed to the set shared by all nodes.
              address.setInterfaces(m_data.getInterfaces());
              
              vip.create(address);
              
              // Recorded so that removeVIPNodeApp, reached through doCancel, deletes only
              // resources this run created.
              m_data.setNodeAppAddedForNode(CAData.VIP,nodeList[i]);
              
              // One unit per created resource, matching the VIP count that startProgressBar adds
              // to the total.
              m_progressor.updateProgress(1);
            }
          }
          else
          {
            Trace.out("VIP already exists for node:" + nodeList[i] + " skipping.");
          }
          i++;
        }
        catch(VirtualIPException vipe)
        {
          int option = 
              m_handler.displayAlert(vipe.getMessage(), 0, 4, 7);
          if( option == 7 )
          {
            Trace.out("Adding VIP resources operation is aborted.");
            Trace.out(vipe);
            m_data.addSummaryText(CAData.VIP, vipe.getMessage());
            throw new VipCAException(vipe.getMessage());
          }
          
          else
          {
            // Tracing is switched on only to record the retry message. The finally block switches
            // it back off before the next attempt.
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying adding VIP resource for node:" + nodeList[i]);
          }
            
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
    
      }
      // One extra unit for finishing the step, counted in the total through steps.length.
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
      Trace.out("VIP nodeaps are added successfully");
    }
    
    /**
     * Starts the VIP on each node unless it is already running, with one progress unit per node
     * either way. On failure, the alert adds the path of the resource's dump file: message 1067 on
     * a node's first failure and 1066 on repeats. Answer 5 records summary text and moves to the
     * next node. Any other answer stops the partly started resource and retries the same node.
     */
    private void startVIPNodeApp() throws InterruptedException
    {
      Trace.out("VIPCA: startVIPNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      short nRetries = 0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        checkRunnerThreadStatus();

        oracle.ops.mgmt.nodeapps.VIP vip = null;
        try
        {
          vip =  new oracle.ops.mgmt.nodeapps.VIP(nodeList[i],m_data.getOracleHome());
          if (!vip.isRunning())
          {
            Trace.out("Starting VIP resource on node: " + nodeList[i]);
            vip.start();
          }
          else
          {
            Trace.out("VIP already running on node " + nodeList[i]); 
          }
          m_progressor.updateProgress(1);
          i++;
          // Resetting the counter makes the next node's first failure show message 1067 again.
          nRetries = 0;
        }
        catch(VirtualIPException vipe)
        {
          Trace.out("Failed to start VIP resource on node " + nodeList[i]);
  
          String vipcaMessage;
          String[] logPath = new String[1];
          // Without a resource name there is no dump file to point at, so no extra text is added
          // and the counter is not raised.
          if (vip.getResourceName() == null) {
            vipcaMessage = "";
          }
          else {
            logPath[0] = m_data.getRACGDumpFile(nodeList[i], vip.getResourceName());
            if (nRetries == 0) {
              // first time retry 
              vipcaMessage  = m_msgBundle.getMessage("1067",false,logPath);
              nRetries++; 
            }
            else {
              vipcaMessage  = m_msgBundle.getMessage("1066",false,logPath);
            }
          }
          
          String displayMsg = vipe.getMessage() + "\n" + vipcaMessage;
                    
          int option = 
               m_handler.displayAlert(displayMsg, 1, 5, 5);
          if( option == 5)
          {
            // Set status to VIPS_FAILED for the node
            Trace.out("Ignoring error in starting VIP resource on node:" + nodeList[i]);
            Trace.out(vipe);
            m_progressor.updateProgress(1);
            i++;
            nRetries = 0;
            m_data.addSummaryText(CAData.VIP, vipe.getMessage());
          }
          else
          {
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying.. Starting VIP resource on node:" + nodeList[i]);
            if( vip != null )
            {
              try
              {
                Trace.out("Trying to stop partially started VIP resource");
                // Stops the resource so that the retry starts from a stopped state. A failure to
                // stop is only traced.
                vip.stop();
              }  
              catch(VirtualIPException vre)
              {
                Trace.out("Failed to stop partially started VIP resource");
                Trace.out(vre.getMessage());
              }
            }
          }
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
      }
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
    }
        
    /**
     * Removes only the resources this run recorded as added and that still exist. An error is
     * alerted for that node and the loop continues, so one failure does not block the others.
     */
    private void removeVIPNodeApp()
    {
      Trace.out("VIPCA: removeVIPNodeApp");
      String[] nodeList = m_data.getNodeList();
      for(int i=0; i<nodeList.length; i++)
      {
        try
        {
          oracle.ops.mgmt.nodeapps.VIP vip =  new oracle.ops.mgmt.nodeapps.VIP(nodeList[i],m_data.getOracleHome());
          if( m_data.isNodeAppAddedForNode(CAData.VIP, nodeList[i]))
          {
            if(vip.exists())
              vip.remove();
            else
            {
              Trace.out("VIP resource for node: " + nodeList[i] + " does not exist.");
            }
          }
          else
          {
            Trace.out("VIP resource for node:" + nodeList[i] + " was not created.");  
          }
        }
        catch(VirtualIPException vipe)
        {
         Trace.out("Error removing VIP nodeapp for node: " + nodeList[i]);
         Trace.out(vipe);
         m_handler.displayAlert(vipe);
        }
      }
      Trace.out("VIP Nodeaps added by VIPCA are removed successfully");
    }
    
    /**
     * Counts the nodes without a GSD resource. A DaemonException is shown as an alert and rethrown
     * as VipCAException.
     */
    private int nodesNeedGSDNodeApps() throws VipCAException
    {
      int nodeAppNeeded=0;
      try
      {
        String[] nodeList = m_data.getNodeList();
        for(int i=0; i<nodeList.length; i++)
        {
          GSD gsd =  new GSD(nodeList[i], m_data.getOracleHome());
          if(!gsd.exists())
          {
            nodeAppNeeded++;
          }
        }
      }
      catch(DaemonException de)
      {
        m_handler.displayAlert(de.getMessage());
        throw new VipCAException(de.getMessage());
      }
      return nodeAppNeeded;
    }
    
    /**
     * Same loop and abort-or-retry rule as addVIPNodeApp, except that no address is needed. Answer
     * 7 aborts the step, and any other answer retries the same node.
     */
    private void addGSDNodeApp() throws VipCAException, InterruptedException
    {
      Trace.out("VIPCA: addGSDNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        checkRunnerThreadStatus();

        try
        {
          
          GSD gsd =  new GSD(nodeList[i], m_data.getOracleHome());
          if (!gsd.exists())
          {
            Trace.out("Adding GSD resource for node: " + nodeList[i]);
            gsd.create();
            m_data.setNodeAppAddedForNode(CAData.GSD,nodeList[i]);
            // One unit per created resource, matching the GSD count in the progress total.
            m_progressor.updateProgress(1);
          }
          else
          {
            Trace.out("GSD resource already exists for node:" + nodeList[i]);
          }
          i++;
        }
        catch(DaemonException de)
        {
          Trace.out("Error: " + de.getMessage());
          int option = 
              m_handler.displayAlert(de.getMessage(), 0, 4, 7);
          if( option == 7 )
          {
            Trace.out("Adding GSD resource operation is aborted.");
            m_data.addSummaryText(CAData.GSD, de.getMessage());
            Trace.out(de);
            throw new VipCAException(de.getMessage());
          }
          
          else
          {
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying.. Adding GSD resource for node:" + nodeList[i]);
          }
          
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
      }
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
    }
    
    /**
     * Same start, skip and retry pattern as startVIPNodeApp, applied to GSD resources.
     */
    private void startGSDNodeApp() throws InterruptedException
    {
      Trace.out("VIPCA: startGSDNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      short nRetries = 0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        checkRunnerThreadStatus();
        GSD gsd = null;
        try
        {
          gsd = new GSD(nodeList[i], m_data.getOracleHome());
          if(!gsd.isRunning())
          {
            Trace.out("Starting GSD resource on node: " + nodeList[i]);
            gsd.start();
          }
          else
          {
             Trace.out("GSD resource already running on node:" + nodeList[i]);
          }
          m_progressor.updateProgress(1);
          i++;
          nRetries = 0;
        }
        
        catch(DaemonException de)
        {
          Trace.out("Error starting GSD nodeapp for node: " + nodeList[i]);
          
          String vipcaMessage;
          String[] logPath = new String[1];
          if (gsd.getResourceName() == null) {
            vipcaMessage = "";
          }
          else {
            logPath[0] = m_data.getRACGDumpFile(nodeList[i], gsd.getResourceName());
            if (nRetries == 0) {
              vipcaMessage  = m_msgBundle.getMessage("1067",false,logPath);
              nRetries++;
            }
            else {
              vipcaMessage  = m_msgBundle.getMessage("1066",false,logPath); 
            }
          }
          String displayMsg  = de.getMessage() + "\n" + vipcaMessage;
          
          int option = 
              m_handler.displayAlert(displayMsg, 1, 5, 5);
          if( option == 5)
          {
            // Set status to GSD_FAILED for that node
            Trace.out("Ignoring error in starting GSD resource on node:" + nodeList[i]);
            m_progressor.updateProgress(1);
            m_data.addSummaryText(CAData.GSD, de.getMessage());
            i++;
            nRetries = 0;
          }
          else
          {
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying...Starting GSD resource on node:" + nodeList[i]);
            if( gsd != null )
            {
              try
              {
                Trace.out("Trying to stop partially started GSD resource");
                // Forced stop of a partly started GSD before the retry. A failure is only traced.
                gsd.stopForce();
              }
              catch(DaemonException dre)
              {
                Trace.out("Error stopping partially started GSD resource");
                Trace.out(dre.getMessage());
              }
            }
          }
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
      }
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
    }
        
    /**
     * Same removal rule as removeVIPNodeApp: only resources recorded as added by this run, with
     * errors alerted per node.
     */
    private void removeGSDNodeApp()
    {
      Trace.out("VIPCA: removeGSDNodeApp");
      String[] nodeList = m_data.getNodeList();
      for(int i=0; i<nodeList.length; i++)
      {
        try
        {
          GSD gsd =  new GSD(nodeList[i], m_data.getOracleHome());
          if(m_data.isNodeAppAddedForNode(CAData.GSD, nodeList[i]))
          {
            if(gsd.exists())
              gsd.remove();
            else
            {
              Trace.out("GSD resource for node: " + nodeList[i] + " does not exist.");
            }
          }
          else
          {
            Trace.out("GSD resource for node:" + nodeList[i] + " was already created.");
          }
        }
        catch(DaemonException de)
        {
        	Trace.out("Error removing GSD nodeapp for node: " + nodeList[i]);
        	Trace.out(de);
          m_handler.displayAlert(de);
        }
      }
      Trace.out("GSD Nodeaps added by VIPCA are removed successfully");
    }
    
    /**
     * Counts the nodes without an OEM agent resource. An AgentException is shown as an alert and
     * rethrown as VipCAException.
     */
    private int nodesNeedOEMNodeApps() throws VipCAException
    {
      int nodeAppNeeded=0;
      try
      {
        String[] nodeList = m_data.getNodeList();
        for(int i=0; i<nodeList.length; i++)
        {
        	OEMAgent oem =  new OEMAgent(nodeList[i],m_data.getOracleHome());
        	if(!oem.exists())
        	{
            nodeAppNeeded++;
        	}
        }
      }
      catch(AgentException ae)
      {
        m_handler.displayAlert(ae.getMessage());
        throw new VipCAException(ae.getMessage());
        
      }
      return nodeAppNeeded;
    }
    
    /**
     * Same create-and-retry loop as the other add methods, applied to OEM agent resources, with
     * answer 7 aborting.
     */
    private void addOEMNodeApp() throws VipCAException, InterruptedException
    {
      Trace.out("VIPCA: addOEMNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        checkRunnerThreadStatus();
        
        try
        {
        	OEMAgent oem =  new OEMAgent(nodeList[i], m_data.getOracleHome());
        	if(!oem.exists())
        	{
      	    Trace.out("Adding OEM resource for node: " + nodeList[i]);
            oem.create();
            m_progressor.updateProgress(1);
            m_data.setNodeAppAddedForNode(CAData.OEM,nodeList[i]);
        	}
        	else
        	{
        		Trace.out("OEM Agent resource already exists for node:" + nodeList[i]);
        	}
        	i++;
        }
        catch(AgentException ae)
        {
          int option = 
              m_handler.displayAlert(ae.getMessage(), 0, 4, 7);
          if( option == 7 )
          {
            Trace.out("Aborted adding OEM nodeapp resource.");
            m_data.addSummaryText(CAData.OEM, ae.getMessage());
            Trace.out(ae);
            throw new VipCAException(ae.getMessage());
          }
          
          else
          {
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying.. Adding OEM resource for node:" + nodeList[i]);
          }
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
      }
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
    }
    
    /**
     * Same start, skip and retry pattern as the other start methods. The dump file path is always
     * looked up here, without a check for a null resource name.
     */
    private void startOEMNodeApp() throws InterruptedException
    {
      Trace.out("VIPCA: startOEMNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      short nRetries = 0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        checkRunnerThreadStatus();
        OEMAgent oem = null;
        try
        {
          oem =  new OEMAgent(nodeList[i], m_data.getOracleHome());
          if(!oem.isRunning())
          {
            Trace.out("Starting OEM resource on node: " + nodeList[i]);
            oem.start();
          }
          else
          {
            Trace.out("OEM Agent resource already running on " + nodeList[i]);
          }
          m_progressor.updateProgress(1);
          i++;
          nRetries = 0;
        }
        
        catch(AgentException ae)
        {
          Trace.out("Error starting OEM nodeapp for node: " + nodeList[i]);

          // Print a generic RACG dump file message in GUI/command console message
          String[] logPath = new String[1];
          logPath[0] = m_data.getRACGDumpFile(nodeList[i], oem.getResourceName());

          String vipcaMessage;          
          if (nRetries == 0) {
            vipcaMessage  = m_msgBundle.getMessage("1067",false, logPath);
            nRetries++;
          }
          else {
            vipcaMessage  = m_msgBundle.getMessage("1066",false, logPath); 
          }
         
          String displayMsg  = ae.getMessage() + "\n" + vipcaMessage; 
          int option = 
              m_handler.displayAlert(displayMsg, 1, 5, 5);
          if( option == 5)
          {
            // Set status to OEM_FAILED for that node
        	  Trace.out("Error in starting OEM resource on node:" + nodeList[i] + " ignored.");
        	  m_data.addSummaryText(CAData.OEM, ae.getMessage());
                m_progressor.updateProgress(1);
            i++;
            nRetries = 0;
          }
          else
          {
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying.. Starting OEM resource on node:" + nodeList[i]);
            if( oem != null )
            {
              try
              {
                Trace.out("Trying to stop partially started OEM resource");
                oem.stop();
              }
              catch(AgentException are)
              {
                Trace.out("Failed to stop partially started OEM resource");
                Trace.out(are.getMessage());
              } 
            }
          }
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
      }
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
    }
        
    /**
     * Removes OEM agent resources that this run recorded as added and that still exist. Errors are
     * alerted per node and the loop continues.
     */
    private void removeOEMNodeApp()
    {
      Trace.out("VIPCA: removeOEMNodeApp");
      String[] nodeList = m_data.getNodeList();
      for(int i=0; i<nodeList.length; i++)
      {
        try
        {
        	OEMAgent oem =  new OEMAgent(nodeList[i], m_data.getOracleHome());
          if(m_data.isNodeAppAddedForNode(CAData.OEM, nodeList[i]))
          {
            if(oem.exists())
              oem.remove();
            else
            {
              Trace.out("OEM resource for node:" + nodeList[i] + " does not exist.");
            }
          }
          else
          {
        	  Trace.out("OEM resource for node:" + nodeList[i] + " was not created.");
          }
        }
        catch(AgentException ae)
        {
        	Trace.out("Error removbing OEM nodeapp for node: " + nodeList[i]);
        	Trace.out(ae);
          m_handler.displayAlert(ae);
        }
      }
      Trace.out("OEM Agent Nodeaps added by VIPCA are removed successfully");
    }
    
    /**
     * Counts the nodes without an ONS resource. An ONSException is shown as an alert and rethrown
     * as VipCAException.
     */
    private int nodesNeedONSNodeApps() throws VipCAException
    {
      int nodeAppNeeded=0;
      try
      {
        String[] nodeList = m_data.getNodeList();
        for(int i=0; i<nodeList.length; i++)
        {
        	ONS ons =  new ONS(nodeList[i], m_data.getOracleHome());
        	if(!ons.exists())
        	{
             nodeAppNeeded++;
        	}
        }
      }
      catch(ONSException oe)
      {
      	m_handler.displayAlert(oe.getMessage());
      	throw new VipCAException(oe.getMessage());
        
      }
      return nodeAppNeeded;
    }
    
    /**
     * Same create-and-retry loop as addGSDNodeApp, applied to ONS resources.
     */
    private void addONSNodeApp() throws VipCAException, InterruptedException
    {
      Trace.out("VIPCA: addONSNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        checkRunnerThreadStatus();
        
        try  
        {
        	ONS ons =  new ONS(nodeList[i], m_data.getOracleHome());
        	if(!ons.exists())
        	{
        		Trace.out("Adding ONS resource for node: " + nodeList[i]);
            ons.create();
            m_progressor.updateProgress(1);
            m_data.setNodeAppAddedForNode(CAData.ONS,nodeList[i]);
        	}
        	else
        	{
        		Trace.out("ONS resource already exists for node:" + nodeList[i]);
        	}
        	i++;
        }
        catch(ONSException oe)
    	  {
          int option = 
              m_handler.displayAlert(oe.getMessage(), 0, 4, 7);
          if( option == 7 )
          {
            Trace.out("Adding ONS resource operation has been aborted.");
            m_data.addSummaryText(CAData.ONS, oe.getMessage());
            Trace.out(oe);
            throw new VipCAException(oe.getMessage());
          }
          
          else
          {
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying... Adding ONS resource for node:" + nodeList[i]);
          }
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
      }
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
    }
    
    /**
     * Same start, skip and retry pattern as the other start methods, applied to ONS resources. A
     * retry first stops the partly started resource.
     */
    private void startONSNodeApp() throws InterruptedException
    {
      Trace.out("VIPCA: startONSNodeApp");
      String[] nodeList = m_data.getNodeList();
      int i=0;
      short nRetries = 0;
      boolean bTraceEnabledByMe = false;
      while(i < nodeList.length)
      {
        checkRunnerThreadStatus();

        ONS ons = null;
        try
        {
          ons =  new ONS(nodeList[i], m_data.getOracleHome());
          if(!ons.isRunning())
          {
            Trace.out("Starting ONS resource on node: " + nodeList[i]);
            ons.start();
          }
          else
          {
            Trace.out("ONS resource already running on node:" + nodeList[i]);
          }
          m_progressor.updateProgress(1);
          i++;
          nRetries = 0;
        }
        
        catch(ONSException oe)
        {
          Trace.out("Error starting ONS nodeapp for node: " + nodeList[i]);
          
          String vipcaMessage;
          String[] logPath = new String[1];
          if (ons.getResourceName() == null) {
            vipcaMessage = "";
          }
          else {
            logPath[0] = m_data.getRACGDumpFile(nodeList[i], ons.getResourceName());
            
            if (nRetries == 0) {
              vipcaMessage  = m_msgBundle.getMessage("1067",false,logPath);
              nRetries++;
            }
            else {
              vipcaMessage  = m_msgBundle.getMessage("1066",false,logPath); 
            }
          }
          String displayMsg  = oe.getMessage() + "\n" + vipcaMessage;
          
          int option = 
              m_handler.displayAlert(displayMsg, 1, 5, 5);
          if( option == 5)
          {
            // Set status to ONS_FAILED for that node
            Trace.out("Ignoring error in starting ONS resource on node:" + nodeList[i]);
            m_data.addSummaryText(CAData.ONS, oe.getMessage());
            m_progressor.updateProgress(1);
            i++;
            nRetries = 0;
          }
          else
          {
            bTraceEnabledByMe = enableTraces();
            Trace.out("Retrying... Starting ONS resource on node:" + nodeList[i]);
            if( ons != null )
            {
              try
              {
                Trace.out("Trying stop partially started ONS resource");
                ons.stop();
              }
              catch(ONSException ore)
              {
                Trace.out("Failed to stop partially started ONS resource");
                Trace.out(ore.getMessage());
              }
            }
          }
        }
        finally
        {
            if(bTraceEnabledByMe)
            {
                disableTraces();
                bTraceEnabledByMe = false;
            }
        }
      }
      
      m_progressor.updateProgress(1);
      m_progressor.progressToNextStep();
    }
        
    /**
     * Removes ONS resources that this run recorded as added and that still exist. Errors are
     * alerted per node and the loop continues.
     */
    private void removeONSNodeApp()
    {
      Trace.out("VIPCA: removeONSNodeApp");
      String[] nodeList = m_data.getNodeList();
      for(int i=0; i<nodeList.length; i++)
      {
        try
        {
        	ONS ons =  new ONS(nodeList[i], m_data.getOracleHome());
          if(m_data.isNodeAppAddedForNode(CAData.ONS, nodeList[i]))
          {
          	if(ons.exists())
              ons.remove();
          	else
          	{
          		Trace.out("ONS resource for node:" + nodeList[i] + " does not exist");
          	}
          }
          else
          {
        	  Trace.out("ONS nodeapp for node:" + nodeList[i] + " was not created.");  
          }
        }
        catch(ONSException oe)
        {
         Trace.out("Error removing ONS nodeapp for node: " + nodeList[i]);
         Trace.out(oe);
         m_handler.displayAlert(oe);
        }
      }
      Trace.out("ONS Nodeaps added by VIPCA are removed successfully");
    }
        
    // check whether every node already has its nodeapps
    public boolean checkNodeApps()
    {
    	try
    	{
    		// Short-circuits at the first resource kind that is missing somewhere. The VIP count
    		// also stores existing addresses in m_data as a side effect.
    		if (nodesNeedVipNodeApps() !=0 || 
    			 nodesNeedGSDNodeApps() != 0
    			 || nodesNeedONSNodeApps() != 0) 
    	   return false;
    		else
    			return true;
    	}
    	catch(VipCAException vcae)
    	{
    		// A lookup error is shown as an alert and reported as false.
    		m_handler.displayAlert(vcae.getMessage());
    	}
    
    	return false;	
    }

    /**
     * Adds VIP, then GSD, then ONS resources, checking the thread status between kinds. An abort
     * in one kind throws before the next kind starts.
     */
    private void addNodeApps() throws VipCAException, InterruptedException
    {
      addVIPNodeApp();
      checkRunnerThreadStatus();
      addGSDNodeApp();
      checkRunnerThreadStatus();
      checkRunnerThreadStatus();
      addONSNodeApp();
    }
    
    /**
     * Starts VIP, GSD and ONS resources in that order, checking for suspend or cancel between
     * kinds. Start failures never throw out of here; they are skipped or retried inside each
     * method.
     */
    private void startNodeApps() throws InterruptedException
    {
      checkRunnerThreadStatus();
      startVIPNodeApp();
      checkRunnerThreadStatus();
      startGSDNodeApp();
      checkRunnerThreadStatus();
      checkRunnerThreadStatus();
      startONSNodeApp();
    }
    
    /**
     * Removes VIP, GSD and ONS resources added by this run, in that order. Each method continues
     * past errors, so all three always run.
     */
    public void removeNodeApps()
    {
      removeVIPNodeApp();
      removeGSDNodeApp();
      removeONSNodeApp();
    }
    
    /**
     * Formats the step label for the given message key with the count as its only argument, for
     * example key "1027" with 3 nodes needing VIPs.
     */
    private String stepMessage(String key, int num) {
    	Object[] args = { String.valueOf(num) };
    	return m_msgBundle.getMessage(key, false, args);
    }

    public void startProgressBar() {
    	// fill the steps list
    	String[] steps = {stepMessage("1027",m_data.getVipsNeeded()), // add vips
    			   		  stepMessage("1026",m_data.getGSDNodeAppsNeeded()),
    			   		  stepMessage("1041",m_data.getONSNodeAppsNeeded()),
    			   		  //start vips
    			   		  stepMessage("1034",m_data.getNumNodes()),
    			   		  stepMessage("1033",m_data.getNumNodes()),
    			   		  stepMessage("1042",m_data.getNumNodes())};
    
    	
    	m_progressor.setSteps(steps);
    	
    	// Example: 3 nodes, with 2 needing VIPs, 0 needing GSD and 1 needing ONS, gives 6 steps +
    	// 2 + 0 + 1 + 4 × 3 = 21.
    	int total = 
    		   steps.length + // num of steps
    		   m_data.getVipsNeeded() +  		// vip add
    		   m_data.getGSDNodeAppsNeeded() + 	// gsd add
    		   m_data.getONSNodeAppsNeeded() +	// ons add
    		   4 * m_data.getNumNodes();

      m_progressTotal = total;
    	m_progressor.setTotal(total);
    	Trace.out("Setting total in progressor to: " + total);
    	m_progressor.startProgressor();  	
    }
    
    /**
     * Adds and then starts the resources. It then closes the progressor and waits for
     * acknowledgement before marking the run as successful. An abort or interruption from the add
     * or start methods propagates before the status is set.
     */
    public void execute() throws VipCAException, InterruptedException
    {    
      Trace.out("VIPCA: execute");
      
      // Moves the progressor into the first step before any work is done.
      m_progressor.progressToNextStep();
      addNodeApps();

      startNodeApps();
      
      m_progressor.progressToNextStep();
      m_progressor.endProgressor();
      m_progressor.waitForFinalAck();
      m_data.setRunStatus(CAData.SUCCESS);
      // In GUI mode, the progress dialog and wizard frame are disposed and the results page is
      // shown in their place.
      if (m_bGUIMode)
      {
        ((ProgressDialog)m_progressor).dispose();
        ResultsPage resultsPage = new ResultsPage(m_wizard);
        resultsPage.setVisible(true);
        m_wizard.getFrame().setVisible(false);
        m_wizard.getFrame().dispose();
        m_wizard.cleanup();
      }
    }
    
    /**
     * Reparses the arguments for silent mode before creating the console progressor, so argument
     * errors abort before any progress output appears.
     */
    private void runCmdLine() throws VipCAException
    {    
        m_data.setOutputHandler(m_handler);
        m_bGUIMode = false;
        processCmdLineArgs();
        m_progressor = new CmdLineProgressor(System.out);
        executeSteps();
    }

    /**
     * The wizard is created first because both the graphic handler and the progress dialog are
     * built on its frame. The progressor and the GUI flag are set before launch.
     */
    private void runGUIWizard() throws VipCAException
    {    
      Trace.out("Creating wizard.");
      // create the wizard
      m_wizard = new VipCAWizard(this,false);
      m_handler = new GraphicOutputHandler(m_wizard.getFrame());
      m_data.setOutputHandler(m_handler);
      ProgressDialog pd =  new ProgressDialog(m_wizard.getDisplayName(), 
                              m_wizard.getWizard(),  
                              m_data.getOutputHandler(), true,
                              ImageUtils.getImageResource(getClass(),
                                                          "images/welcome.gif"),
                              m_msgBundle.getMessage("1031",false));
      m_progressor = pd;
      m_bGUIMode = true;
      // run the wizard.. i.e let it do its stuff
      Trace.out("Launching wizard.");
      m_wizard.launch();
    }
    
    public void runApplication() 
    {    
        // Computed before any work so the privilege check below can be skipped.
        boolean checkRoot = !Boolean.getBoolean(NO_ROOT_CHECK_PROPERTY);
        try 
        {
          // process the cmd line args
          // if silent then populate the CADat
          processGUIArgs();

          Util hasUtil = new Util();
          // Stops with message 1064 unless the process has HA privilege or the check was disabled.
          if( checkRoot && !(hasUtil.hasHAPrivilege()) )
          {
              String msg = m_msgBundle.getMessage("1064",false);
              m_handler.displayAlert(msg);
              throw new VipCAException(msg);
          }
          
          // Get the CRS Home
          m_crsHome = hasUtil.getCRSHome();
          Trace.out("Oracle CRS home = " + m_crsHome);
          
          // From here on, every resource is created under the CRS home. The trace path was already
          // built from -orahome.
          m_data.setOracleHome(m_crsHome);
          
          // get nodes that need vips gsd and ons for cmd line
          loadNodeAppRequirements();

          // if -silent mode then
          // call runCmdLine 
          // else call runGUIWizard
          if( m_silent )
          {
      
            // Silent mode parses again, then runs the steps on this path. Otherwise the wizard
            // takes over.
            runCmdLine();
          }
          else
          {
            runGUIWizard();
          }
        }
        catch (UtilException ue) 
        {
          // Each failure path sets FAILURE, so main exits with that status.
          m_data.setRunStatus(CAData.FAILURE);
          Trace.out(ue);
          m_handler.displayAlert(ue.getMessage());
        } 
        catch (VipCAException vcae) 
        {
          m_data.setRunStatus(CAData.FAILURE);
          Trace.out(vcae);
          m_handler.displayAlert(vcae.getMessage());
        } 
        catch (IllegalArgumentException iae) 
        {
          // A bad VIP given to the wizard start, which processGUIArgs checks outside its try block
          m_data.setRunStatus(CAData.FAILURE);
          Trace.out(iae);
          m_handler.displayAlert(iae.getMessage());
        } 
    }   
    /**
     * Prints the command syntax to standard output, followed by the localized note (message 1071)
     * that describes the "node=address" line format of a VIP file.
     */
    private void usage() {
      String nodeVipExpr = "<node-name/ip-name|ip-addr[/netmask[/interface[|interface-i]]" +
                           "[,...]>";
	    System.out.println("vipca [ -silent ] " +
                        "-nodelist <node1[,..]> " +
                        "-nodevips " + nodeVipExpr + " " +
                        OPT + VIPFILE +" <vipFile path> "
                      );
      String[] args = {"<node-name>=<ip-name|ip-addr>/<netmask>/<interface[|interface-i]>"};
      String usageNote = m_msgBundle.getMessage("1071",false,args);
      System.out.println(usageNote);
    }
    
    
    /**
     * main passes this value to System.exit.
     */
    public int getResult()
    {
      return m_data.getRunStatus();
    }
   
  /**
   * Removes the resources this run added, closes the progressor, waits for acknowledgement and
   * marks the run as failed. In GUI mode it also disposes the dialog and wizard frame and shows
   * the results page. Wizard cleanup is left to executeSteps.
   */
  public void doCancel() 
  {
    Trace.out("Cancel operation called");
    removeNodeApps();  
    m_progressor.setProgressorDone();
    m_progressor.endProgressor();
    m_progressor.waitForFinalAck();
    
    m_data.setRunStatus(CAData.FAILURE);
    if (m_bGUIMode)
    {
      ((ProgressDialog)m_progressor).dispose();
      ResultsPage resultsPage = new ResultsPage(m_wizard);
      resultsPage.setVisible(true);
      m_wizard.getFrame().setVisible(false);
      m_wizard.getFrame().dispose();
    }
  }
  
  /**
   * Sets up the progress total, starts a Runner for this instance on a new thread and waits for it
   * to finish. Unless setRunStatus(true) has been called by then, the run is rolled back through
   * doCancel.
   */
  public void executeSteps()
  {
    startProgressBar();
		
    // run the steps in a separate thread and wait for it
    Runner runner = new Runner(this); 
    m_runnerThread = new Thread(runner); 
    
    try {
      m_runnerThread.start();     
      m_runnerThread.join();
    } catch (InterruptedException e) {
      // If the waiting thread is interrupted, it stops waiting but still goes on to the status
      // check below.
      Trace.out("Execution is interrupted");
      Trace.out(e);
    }
    if (!m_bRunStatus) {
      Trace.out("Performing cancel operation");
      doCancel();
      if (m_bGUIMode) {
        m_wizard.cleanup();      
      }
    }
    
  }
    /**
     * Only raises the flag. The runner thread blocks at its next checkRunnerThreadSuspended call.
     */
    public void suspendExecution() {
      Trace.out("Suspending runner thread");
      if (m_runnerThread != null) {
        m_bRunnerThreadSuspended = true;
      }
    }

    
    /**
     * Resumes first so that a suspended runner can leave its wait. The interrupt then makes its
     * next status check, or the wait itself, throw InterruptedException.
     */
    public void cancelExecution() {
      Trace.out("Cancelling execution of runner thread");
      resumeExecution();
      if (m_runnerThread != null) {
        m_runnerThread.interrupt();
      }
    }

    /**
     * Synchronized because notify must be called while holding this object's monitor, the same one
     * the runner waits on.
     */
    public synchronized void resumeExecution() {
      Trace.out("Runner thread resuming execution");
      if (m_runnerThread != null) {
        if (m_bRunnerThreadSuspended) {
          m_bRunnerThreadSuspended = false;
          notify();
        }
      }    
    }
    
    /**
     * Waits out a suspension before testing for interruption, so a cancel issued during the
     * suspension is seen as soon as the thread wakes.
     */
    public void checkRunnerThreadStatus() throws InterruptedException {
      checkRunnerThreadSuspended();
      checkInterruption();
    }
  
  /**
   * isInterrupted does not clear the flag, so every later check on the same thread throws as well.
   */
  public synchronized void checkInterruption() throws InterruptedException {
    if (m_runnerThread.isInterrupted()) {
      throw new InterruptedException();
    }
    Trace.out("Runner thread is active");
  }
  
  
  /**
   * The unsynchronized test is a fast path. The loop inside the lock waits again if the thread
   * wakes while the flag is still set.
   */
  public void checkRunnerThreadSuspended() throws InterruptedException {
    if (m_bRunnerThreadSuspended) {
      synchronized(this) {
        while (m_bRunnerThreadSuspended) {
          wait();
        }
      }
    }
  }
  
  /**
   * Decides whether executeSteps rolls back after the runner thread has finished.
   */
  public void setRunStatus(boolean status) {
    m_bRunStatus = status;
  }
  
  /**
   * Returns true only when it actually switched tracing on, which needs a trace file and tracing
   * to be off. Callers therefore call disableTraces only for tracing they enabled themselves.
   */
  private boolean enableTraces() 
  {
      if( (!Trace.isTraceEnabled()) && ( m_data.getTraceLogFile() != null) )
      {
          m_saveTraceLevel = Trace.getCurrentTraceLevel();
          Trace.enableLogging(m_data.getTraceLogFile(), true);
          Trace.enableDebugTracing();
          Trace.traceEnabled(true);
          return true;
      }
      return false;
  }
/**
 * Turns tracing off and restores the level saved by enableTraces.
 */
private void disableTraces() 
{
    Trace.traceEnabled(false);
    Trace.setTraceLevel(m_saveTraceLevel);
}

/**
 * Runs the whole application on the calling thread and exits with the stored run status.
 */
public static void main(String[] args)
{
  VipCA vipca = new VipCA(args);
  vipca.runApplication();
  
  System.exit(vipca.getResult());
}

}
