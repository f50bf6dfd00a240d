package oracle.ops.vipca;

import java.util.Vector;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.wizard.WizardFrame;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.HelpUtil;
import oracle.ops.wizardext.WizardObject;
import oracle.ops.wizardext.WizardPageExt;

/**
 * Wizard for the VIP configuration assistant. Pages are registered in the constructor and served
 * by index from m_pages, so the order of the addPage calls is the order the user steps through.
 * launch() blocks the calling thread until cleanup() runs.
 */
class VipCAWizard extends WizardObject 
{
   private static final String COMPONENT_HOME  = "vipca";

   //Constant strings for use in maps to contain pages
   static final String WELCOME_PAGE            = "WelcomePage";
   static final String INTERFACE_SELECTION_PAGE= "InterfaceSelectionPage";
   static final String VIP_ENTRY_PAGE          = "VIPEntryPage";
   static final String SUMMARY_PAGE            = "SummaryPage";

   private static final boolean DEBUG_WITH_STACK_DOWN = false;    

   /** Vector used to cache pages as they are added to the wizard
    *  Good for initialization purposes
    */
   private Vector m_pageVector = new Vector(5);

   //Reference to VipCA object
   private VipCA m_ca;

   //Reference to the singleton CAData instance
   private CAData m_data; 

   /** Cached array of pages in the wizard */
   private String[] m_pages;

   private static final String[] FAKE_INTERFACES = { "interface1Hack",
                                                     "interface2Hack" };

   private String[] m_interfaceList;
   private boolean  m_bCanceled = false;
   private boolean  m_bWizardDone;

   private MessageBundle m_msgBundle = MessageBundle.getMessageBundle("Prkv");
   
   /**
    * Static, so every instance shares one lock. A cleanup() on any wizard wakes all threads
    * waiting in launch(), and each waiter then rechecks its own m_bWizardDone.
    */
   private static final Object WIZARD_WAIT_LOCK = new Object();

   /*==================================================================
    * Constructors and intializers
    */

  protected VipCAWizard(   VipCA    ca,
                           boolean  displayNodeSelection) 
      throws VipCAException
   {
      m_ca = ca;
      m_data = CAData.getInstance();

      // Set up wizard
      addPage(WELCOME_PAGE, new WelcomePage());

      //Node selection page is not supported
      if (displayNodeSelection) {
         throw new Error ("Not Yet Implemented");
      }

      //Fake interfaces are used only when debugging without the stack
      if (DEBUG_WITH_STACK_DOWN) m_interfaceList = FAKE_INTERFACES;
      else m_interfaceList = m_data.getInterfaces();

      // m_interfaceList must be assigned above before this line, since the page receives the array
      // when it is built.
      addPage(INTERFACE_SELECTION_PAGE, 
              new InterfaceSelectionPage(m_interfaceList));
      addPage(VIP_ENTRY_PAGE, new VIPEntryPage(m_ca));
      addPage(SUMMARY_PAGE, new SummaryPage());

      // Must follow the last addPage call. The array is a snapshot of the names, so a page added
      // later would be neither counted by getNumPages nor reachable through getPageAt.
      createPageArray(); 
      initializeHelp();
   }

   /** 
    *  Take vector of pages from constructor and convert to an
    *  array assigned to instance var.
    */

   private void createPageArray() {
      int size = m_pageVector.size();
      m_pages = new String[size];

      for (int i = 0; i < size; i++) {
         m_pages[i] = (String)m_pageVector.elementAt(i);
      }
   }
 
   /**
    * Convenience method used to consolidate page adding code
    *
    */
   private void addPage(String name, WizardPageExt page) {
      Trace.out("Adding " + name + " == " + page);
      // The vector position becomes the page index, so names stay in insertion order.
      m_pageVector.addElement(name);
      page.setEnabled(true);
      page.setVisible(true);

      //Dont try to internationalize the wizard.put() keys...
      put(name, page);
   }

   /**
    * Initialize on-line help for the wizard
    */
   private void initializeHelp() {

     HelpUtil hu = 
          new HelpUtil(m_data.getOracleHome(), 
                       COMPONENT_HOME,
                       HelpID.getHelpBookName());
     getWizard().setHelpProvider(hu.getHelp());
   }

   /*=============================================
    * ABSTRACT METHOD IMPLEMENTATIONS
    */

    
   /**
    * Provide display name for use in title bar on frame
    */
    @Override
    public String getDisplayName() {
       return m_msgBundle.getMessage("1000", false); // NOTRANS
   }

    /**
     * Get number of pages in wizard
     */
   @Override
   public int getNumPages() {
      return m_pages.length;
   }

    /**
     * Get page at an arbitrary index.
     */

   @Override
   public WizardPageExt getPageAt(int index) {
      Trace.out("Returning page(" + index + ") " + 
                  m_pages[index] + " == " + get(m_pages[index]));
      return get(m_pages[index]);
   }

   /**
    * Get specific page
    */
   public WizardPageExt getPage(String name) {
      return get(name);
   }

   /** 
    *  Execute wizard - not really used.
    */
   public boolean execute() {

      // This is a no-op as the work is started in onFinish()

      Trace.out("Inside execute");
      return true;
   }

   /**
    * Callback for cancel
    *
    * @return true if the user confirmed the cancel, false otherwise
    */
   @Override
   public boolean onCancel() {
      Trace.out("Inside cancel");
      int buttonPressed = 
            m_data.getOutputHandler().
                     displayAlert(m_msgBundle.getMessage("1040", false), // NOTRANS
                                 
                                  1, 
                                  1, 
                                  4);

      // Only a return of 2 from the alert confirms the exit. Any other button keeps the wizard
      // open, and the method returns false.
      if (buttonPressed == 2) m_bCanceled = true;
      else m_bCanceled = false;

      return m_bCanceled;
   }

   @Override
   public boolean onFinish() {

      //The configuration steps are executed in a new background task
      //instead of the wizard thread.

      Trace.out("Inside onFinish");

      TaskScheduler scheduler = new TaskScheduler();
      Task t = new Task() {
         public void runTask(TaskEvent e) {
          m_ca.executeSteps();
    
         }
      };

      // executeSteps runs in the scheduled task, so onFinish returns at once without waiting for
      // the configuration.
      scheduler.schedule(t, 0);
      return false;
   }

   /**
    * No-op completion message
    */
   public void showCompletionMessage() {
      // Do nothing, the configuration runs in the background.
   }

   @Override
   public void cleanup() {
      Trace.out(this + " cleanup called.");
      super.cleanup();
      // Set before notifying so the loop in launch() sees the wizard as done when it wakes.
      m_bWizardDone = true;
      synchronized (WIZARD_WAIT_LOCK) {
         WIZARD_WAIT_LOCK.notifyAll();
      }      
   }

   
   @Override
   public void suspendExecution() {
     m_ca.suspendExecution();
   }

   @Override
   public void cancelExecution() {
     m_ca.cancelExecution();
   }

   @Override
   public void resumeExecution() {
     m_ca.resumeExecution();
   }

   public WizardFrame getTopFrame() {
      return m_wizard.getFrame();
   }

   @Override
   public void launch() {
      super.launch();
      getTopFrame().setVisible(true);

      // The loop also covers wakeups meant for another instance and spurious ones. An interrupt
      // ends the wait with the exception discarded, and launch returns with the flag still false.
      m_bWizardDone = false;

      synchronized (WIZARD_WAIT_LOCK) {
         try {
            while (!m_bWizardDone) {
               WIZARD_WAIT_LOCK.wait();
            }
         }
         catch (InterruptedException ie) {
         }
      }
   }

   /**
    * Generates a summary of the configuration.  String is delimited
    * in HTML format.
    */

   public String getSummary() {
      StringBuffer sb = new StringBuffer();
      MessageBundle messageBundle = MessageBundle.getMessageBundle("Prkv");

      // catArray returns null for a null or empty node list, and StringBuffer.append then writes
      // the text "null".
      String nodes = catArray(m_data.getNodeList());

      sb.append("<b>");
      sb.append(messageBundle.getMessage("1022", false));
      sb.append("</b>"); // NOTRANS
      sb.append(nodes);
      sb.append("<br>"); // NOTRANS

      // The interfaces paragraph is left out entirely when no interfaces are known.
      if (m_data.getNumInterfaces() > 0) {

         // Convert interface array into something more friendly

         String[] infs = m_data.getInterfaces();
         String[] convInfs = new String[infs.length];
         for (int i=0;i<infs.length; i++) {
            convInfs[i] = m_data.getConvertedInterface(infs[i], false);
         }
         String intList = catArray(convInfs);

         sb.append("<p>"); // NOTRANS
         sb.append("<b>");
         sb.append(messageBundle.getMessage("1023", false));
         sb.append("</b>");
         sb.append(intList);
         sb.append("</p>"); // NOTRANS
      }

      sb.append("<p>"); // NOTRANS
      sb.append("<b>");
      sb.append(messageBundle.getMessage("1048", false));
      sb.append("</b>");
      sb.append("</p>");

      sb.append("<table cols=4 BORDER width=\"100%\">");
      sb.append("<tr><td><b>" +
                 messageBundle.getMessage("1009", false) + "</b></td><td><b>" + // NOTRANS
                 messageBundle.getMessage("1010", false) + "</b></td><td><b>" + // NOTRANS
                 messageBundle.getMessage("1011", false) + "</b></td><td><b>" + // NOTRANS
                 messageBundle.getMessage("1012", false) + "</b></td></tr>"); // NOTRANS

      String[] nodeList = m_data.getNodeList();
      // One row per node, with columns in the same order as the header: node, alias name, address,
      // netmask. Values are inserted as they are, without HTML escaping.
      for (int i=0; i<nodeList.length; i++) {
         String ipName = m_data.getIPName(nodeList[i]);
         String ipAddr = m_data.getIPAddress(nodeList[i]);
         String ipNetmask = m_data.getIPNetmask(nodeList[i]);
         sb.append("<tr><td>" + nodeList[i] + "</td>" + // NOTRANS
                   "<td>" + ipName + "</td>" + // NOTRANS
                   "<td>" + ipAddr + "</td>" + // NOTRANS
                   "<td>" + ipNetmask + "</td>" + // NOTRANS
                   "</tr>"); // NOTRANS
      }

      sb.append("</table>");       // NOTRANS
      return sb.toString();

   }

   /**
    * Joins with a comma and no space, e.g. {"a","b","c"} gives "a,b,c", and a single element comes
    * back unchanged. Returns null, not an empty string, for a null or empty array.
    */
   private String catArray(String[] strings) {
      
      if ((strings != null) && (strings.length > 0)) {
         StringBuffer str = new StringBuffer(strings[0]);
                  
         for (int i=1;i<strings.length;i++) {
            str.append(",");   // NOTRANS
            str.append(strings[i]);
         }
         
         return str.toString();
      }

      else return null;
   }
   
}
