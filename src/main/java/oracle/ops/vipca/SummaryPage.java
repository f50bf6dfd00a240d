/*
 * Wizard page that displays the collected configuration as HTML. onCreatePage() places an empty
 * document panel in the page's interactive area. Each time the page becomes active, onSetActive()
 * rebuilds the HTML from the label message, an intro message and the wizard's summary, and hands
 * it with that panel to an IceRunner. validate() never blocks leaving the page.
 */
package oracle.ops.vipca;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.ImageUtils;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.IceRunner;
import oracle.ops.wizardext.WizardPageExt;

/**
 * The SummaryPage class allows user to see the Summary of the Configuration
 * collected by the wizard.
 */
public class SummaryPage extends WizardPageExt
{
  public static final String VIPCA_VIEWPORT = "VIPCA_VIEWPORT";

  private EwtComponent    m_documentPanel;
  static private MessageBundle s_messageBundle = MessageBundle.getMessageBundle("Prkv");
  /**
   * Loaded from the class's resources once per page instance and shown as the page image.
   */
  private final Image IMAGE = ImageUtils.getImageResource(this.getClass(), "images/summary.gif");
  private CAData       m_data;

  /**
   * Construct the page
   */
  public SummaryPage()
  {
    Trace.out(this + " <init>() called image=" +IMAGE);
    setImage(IMAGE);

    m_data = CAData.getInstance();
    setLabel(s_messageBundle.getMessage("1020", false));
  }

  protected boolean isStep()
  {
    return false;
  }

  public boolean firstTime()
  {
    return true;
  }

  protected void onCreatePage()
  {
    EwtComponent     contentPanel = (EwtComponent)getInteractiveArea();
    GridBagLayout    gbl          = new GridBagLayout();

    GridBagConstraints gbc        = new GridBagConstraints();

    contentPanel.setLayout(gbl);

    // Help Topic
    setHelpTopic("racgvipca_summary");

    m_documentPanel = new EwtComponent();
    m_documentPanel.setLayout(new BorderLayout());
    addComponent(m_documentPanel, contentPanel, gbl, gbc, GridBagConstraints.BOTH,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                 GridBagConstraints.REMAINDER, 1, 1.0, 1.0, new Insets(0,5,0,5));
  }

  protected void initializePage()
  {
    Trace.out(this + "initializePage() called");
  }

  public boolean validate()
  {
    Trace.out(this + " validate() called");

    return true;
  }

  /**
   * Joins the strings with commas and no spaces, e.g. {"a","b","c"} gives "a,b,c"; a null or empty
   * array gives null, not an empty string.
   */
  private String catArray(String[] strings)
  {
    if (strings != null && strings.length > 0)
    {
      StringBuffer str = new StringBuffer(strings[0]);
      for (int i = 1; i < strings.length; i++)
      {
        str.append(",");
        str.append(strings[i]);
      }
      return str.toString();
    }
    return null;
  }


  public String getSummaryText()
  {
    Trace.out(" getSummaryText() called");

    StringBuffer sb = new StringBuffer();
    sb.append("<html><head></head><body>");
    sb.append("<h2>" + s_messageBundle.getMessage("1020", false) + "</h2>");
    sb.append("<p>" + s_messageBundle.getMessage("1021", false) + "</p>");
    // The wizard object is assumed to be a VipCAWizard; its getSummary() supplies the body shared
    // with ResultsPage.
    VipCAWizard vipcaWizard= (VipCAWizard)getWizard().getWizardObject();
    sb.append(vipcaWizard.getSummary());
    sb.append("</body></html>");

    return sb.toString();
  }

  protected void onSetActive()
  {
    // The text is rebuilt on every activation, so it reflects changes made on earlier pages since
    // the last visit.
    new IceRunner(getWizard(), m_documentPanel, VIPCA_VIEWPORT, getSummaryText()).run();
  }

}
