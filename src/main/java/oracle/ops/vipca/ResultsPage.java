/*
 * Shows a dialog reporting the outcome of configuring node applications across the cluster. The
 * constructor builds the buttons and an empty document panel, then starts a thread that runs
 * run(). That thread creates an embedded HTML browser, loads it with getSummaryText() and swaps it
 * into the document panel. getSummaryText() combines the shared CAData run status and
 * per-application summary texts with the wizard's own summary. isNodeAppCreated and
 * isNodeAppStarted query a single node application on a single node live. The exit button disposes
 * the browser, if run() has created it, and hides the dialog.
 */
package oracle.ops.vipca;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.AgentException;
import oracle.ops.mgmt.nodeapps.DaemonException;
import oracle.ops.mgmt.nodeapps.GSD;
import oracle.ops.mgmt.nodeapps.OEMAgent;
import oracle.ops.mgmt.nodeapps.ONS;
import oracle.ops.mgmt.nodeapps.ONSException;
import oracle.ops.mgmt.nodeapps.VIP;
import oracle.ops.mgmt.nodeapps.VirtualIPException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.Layout;
import oracle.sysman.emSDK.client.guiComponent.util.IceBrowserComponent;

/**
 * The ResultsPage dialog shows the results of running VIPCA: the overall
 * success / error status and the error details of the node applications
 * (VIP, GSD, OEM agent and ONS).
 */
public class ResultsPage extends BufferedDialog
                         implements Runnable, ActionListener
{

  /**
   * Shared bundle from which every title, label and message on this dialog is looked up by numeric
   * key.
   */
  static private MessageBundle s_messageBundle = MessageBundle.getMessageBundle("Prkv");

  /**
   * Viewport name handed to IceBrowserComponent; SummaryPage declares the same value.
   */
  public static final String VIPCA_VIEWPORT = "VIPCA_VIEWPORT";

  /**
   * Created by run() on the worker thread, so it stays null until that thread gets there;
   * actionPerformed checks for null before disposing it.
   */
  private IceBrowserComponent m_iceBrowser;
  /**
   * Created empty by onCreatePage(); run() later replaces its children with the browser panel.
   */
  private EwtComponent        m_documentPanel;
  private LWButton            m_exitButton;
  private LWButton            m_helpButton;

  /**
   * Supplies the parent frame, the help provider and the configuration summary HTML.
   */
  private VipCAWizard         m_wizardObj;

  /**
   * Shared CAData instance read for run status, node list, Oracle home and per-application summary
   * texts.
   */
  private CAData              m_data;

  private String              m_text;

  /**
   * Constructor for ResultsPage class
   */
  public ResultsPage(VipCAWizard wizardObj)
  {
    // The dialog is owned by the wizard's frame.
    super(wizardObj.getFrame(), true);

    m_wizardObj = wizardObj;
    m_data      = CAData.getInstance();
    setTitle(s_messageBundle.getMessage("1043", false));

    // The thread is only created here and started after onCreatePage(), because run() replaces the
    // contents of m_documentPanel, which onCreatePage() creates.
    Thread th = new Thread(this);

    onCreatePage();
    initializePage();

    // From here run() proceeds alongside the rest of the constructor, so the browser content may
    // arrive after the dialog has been sized and centred.
    th.start();

    setSize(640,640);
    WindowUtils.centerWindow(this);
  }

  public boolean isStep()
  {
    return false;
  }

  public boolean firstTime()
  {
    return true;
  }

  /**
   * Creates the UI of this page.
   */
  public void onCreatePage()
  {
    // Various Panels and Layouts

    EwtComponent     contentPanel = new EwtComponent(); // the main buffer is a panel
    GridBagLayout    gbl          = new GridBagLayout();
    GridBagConstraints gbc        = new GridBagConstraints();
    contentPanel.setLayout(gbl);

    // Three levels of nesting: m_documentPanel sits in resultsPanel, which draws the group box
    // border and sits in contentPanel.
    EwtComponent     resultsPanel = new EwtComponent();
    GridBagLayout    rgl          = new GridBagLayout();
    GridBagConstraints rgc        = new GridBagConstraints();
    resultsPanel.setLayout(rgl);

    // Help Topic
    setHelpProvider(m_wizardObj.getHelpProvider());
    setHelpTopic("racgvipca_results");

    m_documentPanel = new EwtComponent();
    m_documentPanel.setLayout(new BorderLayout());

    // BOTH fill with 1.0 weights lets the document panel, and below the results panel, stretch to
    // take all the room their parent has.
    Layout.AddComponent(m_documentPanel, resultsPanel, rgl, rgc, GridBagConstraints.BOTH,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                        GridBagConstraints.REMAINDER, 1, 1.0, 1.0, new Insets(0,0,0,0));

    resultsPanel.setBorderPainter(UIManager.createGroupBoxPainter(""));

    Layout.AddComponent(resultsPanel, contentPanel, gbl, gbc, GridBagConstraints.BOTH,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                        GridBagConstraints.REMAINDER, 1, 1.0, 1.0, new Insets(5,5,5,5));

    m_exitButton = new LWButton(s_messageBundle.getMessage("1046", false));
    m_helpButton = new LWButton(s_messageBundle.getMessage("1047", false));

    // Another Panel to hold buttons
    LWComponent buttonPanel  = new LWComponent();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

    contentPanel.setBorderPainter(new SeparatorBorderPainter(5, false, 1));

    m_exitButton.setRightmost(true);
    m_exitButton.setLeftmost( true);
    m_helpButton.setLeftmost( true);
    m_helpButton.setRightmost(true);

    // Both buttons share this listener; actionPerformed tells them apart by identity.
    m_exitButton.addActionListener(this);
    m_helpButton.addActionListener(this);

    buttonPanel.add(m_exitButton);
    buttonPanel.add(m_helpButton);

    // Results fill the centre of the dialog and the centred button row sits along the bottom.
    setLayout(new BorderLayout());
    add(contentPanel, BorderLayout.CENTER);
    add(buttonPanel,  BorderLayout.SOUTH);
  }

  public void initializePage()
  {
    // Nothing is loaded here; the displayed content comes only from run().
    Trace.out(this + "initializePage() called");
  }

  /**
   * Builds a whole HTML page in a fixed order: title heading, then one of two status paragraphs
   * chosen by CAData.getRunStatus() equalling SUCCESS, then the wizard's summary and two line
   * breaks, then an optional error section.
   */
  public String getSummaryText()
  {
    Trace.out(" getSummaryText() called");

    StringBuffer sb = new StringBuffer();
    sb.append("<html><head></head><body>");
    sb.append("<h2>" + s_messageBundle.getMessage("1043", false) + "</h2>");
    if (m_data.getRunStatus() == CAData.SUCCESS)
    {
      sb.append("<p>");
      sb.append(s_messageBundle.getMessage("1044", false));
      sb.append("</p>");
    }
    else
    {
      sb.append("<p>");
      sb.append(s_messageBundle.getMessage("1045", false));
      sb.append("</p>");
    }
    sb.append(m_wizardObj.getSummary());
    sb.append("<br><br>");
    // Errors are gathered in a separate buffer so the bold heading can depend on whether anything
    // was gathered.
    StringBuffer errorResults = new StringBuffer();
    // Each getSummaryText call must return a non-null string, since length() is called on it
    // directly.
    String summaryText = m_data.getSummaryText(CAData.VIP);
    if (summaryText.length() > 0)
    {
      errorResults.append("<p>" + summaryText + "</p>");
    }
    summaryText = m_data.getSummaryText(CAData.GSD);
    if (summaryText.length() > 0)
    {
      errorResults.append("<p>" + summaryText + "</p>");
    }
    summaryText = m_data.getSummaryText(CAData.OEM);
    if (summaryText.length() > 0)
    {
      errorResults.append("<p>" + summaryText + "</p>");
    }
    summaryText = m_data.getSummaryText(CAData.ONS);
    if (summaryText.length() > 0)
    {
      errorResults.append("<p>" + summaryText + "</p>");
    }
    Trace.out("errorResults.length = " + errorResults.length());
    // The heading appears only when at least one of the four applications had text. For example,
    // with only GSD text "x", the section is the bold message 1059 followed by <p>x</p>; with all
    // four empty, the body ends after the line breaks.
    if (errorResults.length() > 0)
    {
      sb.append("<b>");
      sb.append(s_messageBundle.getMessage("1059", false));
      sb.append("</b>");
      sb.append(errorResults.toString());
    }
    sb.append("</body></html>");

    return sb.toString();
  }

  /**
   * Builds an HTML table with one row per node in CAData's node list, each row nesting a second
   * table with one row per node application: its name, a creation state and a run state.
   */
  private String getNodeAppStatusSummary()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<br><br>");
    sb.append("<b>");
    sb.append(s_messageBundle.getMessage("1049", false));
    sb.append("</b>");

    String[] nodeList = m_data.getNodeList();

    sb.append("<table cols=4 BORDER width=\"100%\">");
    sb.append("<tr><td><b>" + s_messageBundle.getMessage("1009", false) + "</b></td>" + "<td><b>" + s_messageBundle.getMessage("1050", false) + "</b></td>" + "</tr>");
    // Each cell makes a live status query, so the work grows as nodes times applications times
    // two.
    for (int i = 0; i < nodeList.length; i++)
    {
      sb.append("<tr>");
      sb.append("<td>" + nodeList[i] + "</td>");
      sb.append("<td>");
        sb.append("<table cols=4 BORDER width=\"100%\">");
        sb.append("<tr><td><b>" + s_messageBundle.getMessage("1051", false) + "</b></td>" + "<td><b>" + s_messageBundle.getMessage("1052", false) + "</b></td>" + "<td><b>" + s_messageBundle.getMessage("1053", false) + "</b></td></tr>");
        // Application ids run from 1 to getNumNodeApps(), and the same id is passed to
        // getNodeAppName, getSummaryText and both status queries.
        for (int j = 1; j <= m_data.getNumNodeApps(); j++)
        {
          sb.append("<tr>");
          sb.append("<td>" + m_data.getNodeAppName(j) + "</td>");
          boolean bCreated;
          // Creation cell: message 1054 when the application exists; otherwise 1056 if that
          // application has summary text, else 1055.
          if (isNodeAppCreated(j, nodeList[i]) == true)
          {
            sb.append("<td>" + s_messageBundle.getMessage("1054", false) + "</td>");
            bCreated = true;
          }
          else
          {
            if (m_data.getSummaryText(j).length() > 0)
            {
              sb.append("<td>" + s_messageBundle.getMessage("1056", false) + "</td>");
            }
            else
            {
              sb.append("<td>" + s_messageBundle.getMessage("1055", false) + "</td>");
            }
            bCreated = false;
          }
          // Run cell: message 1057 when running; otherwise 1056 if it was created, else 1058. So
          // an application that exists but is stopped shares message 1056 with one that has error
          // text.
          if (isNodeAppStarted(j, nodeList[i]) == true)
          {
            sb.append("<td>" + s_messageBundle.getMessage("1057", false) + "</td>");
          }
          else
          {
            if (bCreated)
              sb.append("<td>" + s_messageBundle.getMessage("1056", false) + "</td>");
            else
              sb.append("<td>" + s_messageBundle.getMessage("1058", false) + "</td>");
          }
          sb.append("</tr>");
        }
        sb.append("</table>");
      sb.append("</td>");
      sb.append("</tr>");
    }
    sb.append("</table>");

    return sb.toString();
  }

  public void actionPerformed(ActionEvent e)
  {
    // The cast holds because only the two buttons register this listener.
    LWButton source = (LWButton)e.getSource();

    Trace.out("source = " + source);
    if (source == m_exitButton)
    {
      Trace.out("Exit Button Pressed");

      // Still null if exit is pressed before the worker thread has created the browser.
      if (m_iceBrowser != null)
      {
        m_iceBrowser.dispose();
      }

      // The dialog is hidden, not disposed.
      setVisible(false);
    }
    else if ( source == m_helpButton )
    {
      showHelp();
    }
  }

  /**
   * Runs on the thread started by the constructor: creates the browser, clears it, appends the
   * summary HTML, then replaces whatever the document panel held with the browser's panel.
   */
  public void run()
  {
    Trace.out("Creating IceBrowser");
    m_iceBrowser = new IceBrowserComponent(VIPCA_VIEWPORT);

    Trace.out("Clearing html content in Icebrowser");
    m_iceBrowser.htmlClear();
    Trace.out("Setting html content");
    m_iceBrowser.htmlAppend(getSummaryText());

    Trace.out("Removing old components from document panel");
    m_documentPanel.removeAll();

    Trace.out("Adding IcebrowserPanel to documentPanel");
    m_documentPanel.add(BorderLayout.CENTER, m_iceBrowser.getICEBrowserPanel());

    // Needed after changing the panel's children so the new browser panel is laid out and then
    // drawn.
    validate();
    repaint();
  }


  /**
   * Builds a handle for the application type matching nodeApp, on the given node and CAData's
   * Oracle home, and returns its exists() result. That type's own exception is traced and reported
   * as false, and an id matching none of the four constants also gives false. So false covers
   * absent, failing and unknown alike.
   */
  public boolean isNodeAppCreated(int nodeApp, String node)
  {
  if (nodeApp == CAData.VIP)
    {
      try
      {
        VIP vip = new VIP(node, m_data.getOracleHome());
        if (!vip.exists())
          return false;
        return true;
      }
      catch(VirtualIPException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    if (nodeApp == CAData.GSD)
    {
      try
      {
        GSD gsd = new GSD(node, m_data.getOracleHome());
        if (!gsd.exists())
          return false;
        return true;
      }
      catch(DaemonException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    if (nodeApp == CAData.OEM)
    {
      try
      {
        OEMAgent oem = new OEMAgent(node, m_data.getOracleHome());
        if (!oem.exists())
          return false;
        return true;
      }
      catch(AgentException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    if (nodeApp == CAData.ONS)
    {
      try
      {
        ONS ons = new ONS(node, m_data.getOracleHome());
        if (!ons.exists())
          return false;
        return true;
      }
      catch(ONSException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    return false;
  }

  /**
   * Same dispatch and failure handling as isNodeAppCreated, but answers from isRunning() on a
   * freshly built handle.
   */
  private boolean isNodeAppStarted(int nodeApp, String node)
  {
    if (nodeApp == CAData.VIP)
    {
      try
      {
        VIP vip = new VIP(node, m_data.getOracleHome());
        if (!vip.isRunning())
          return false;
        return true;
      }
      catch(VirtualIPException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    if (nodeApp == CAData.GSD)
    {
      try
      {
        GSD gsd = new GSD(node, m_data.getOracleHome());
        if (!gsd.isRunning())
          return false;
        return true;
      }
      catch(DaemonException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    if (nodeApp == CAData.OEM)
    {
      try
      {
        OEMAgent oem = new OEMAgent(node, m_data.getOracleHome());
        if (!oem.isRunning())
          return false;
        return true;
      }
      catch(AgentException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    if (nodeApp == CAData.ONS)
    {
      try
      {
        ONS ons = new ONS(node, m_data.getOracleHome());
        if (!ons.isRunning())
          return false;
        return true;
      }
      catch(ONSException e)
      {
        Trace.out(e.getMessage());
        return false;
      }
    }

    return false;
  }
}
