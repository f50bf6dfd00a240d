package oracle.ops.wizardext;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import oracle.ewt.EwtComponent;

/**
 * One page of a wizard: an image, a label, a help topic and an interactive area that the page
 * fills in onCreatePage(). WizardExt calls onCreatePage() once, when it builds the window; on
 * every entry initializePage() then onSetActive(); on Next validate() then doNext().
 */
public abstract class WizardPageExt
{
  private EwtComponent m_area = new EwtComponent();
  private Image m_image;
  private String m_label;
  private String m_helpTopic;
  private boolean m_visible = true;
  private WizardExt m_wizard;

  /** Whether the page is a step of the task; the pages say so, the frame does not use it. */
  protected boolean isStep()
  {
    return true;
  }

  /** Builds the interactive area; runs once, before the first initializePage(). */
  protected abstract void onCreatePage();

  /** Runs on every entry, before onSetActive(). */
  protected abstract void initializePage();

  /** Runs on every entry, after initializePage(). */
  protected void onSetActive()
  {
  }

  /** Checks the page's input before Next leaves it. */
  public boolean validate()
  {
    return true;
  }

  /** Acts on Next after validate(); false keeps the page. */
  public boolean doNext()
  {
    return true;
  }

  protected void setImage(Image image)
  {
    m_image = image;
  }

  Image getImage()
  {
    return m_image;
  }

  protected void setLabel(String label)
  {
    m_label = label;
  }

  String getLabel()
  {
    return m_label;
  }

  protected void setHelpTopic(String topic)
  {
    m_helpTopic = topic;
  }

  String getHelpTopic()
  {
    return m_helpTopic;
  }

  protected Component getInteractiveArea()
  {
    return m_area;
  }

  protected WizardExt getWizard()
  {
    return m_wizard;
  }

  void setWizard(WizardExt wizard)
  {
    m_wizard = wizard;
  }

  /** Enables or disables the interactive area. */
  public void setEnabled(boolean enabled)
  {
    m_area.setEnabled(enabled);
  }

  /** A page that is not visible is skipped by Back and Next. */
  public void setVisible(boolean visible)
  {
    m_visible = visible;
  }

  boolean isVisible()
  {
    return m_visible;
  }

  protected void addComponent(Component c, Container parent, GridBagLayout gbl,
                              GridBagConstraints gbc, int fill, int anchor, int gridx,
                              int gridy, int gridwidth, int gridheight, double weightx,
                              double weighty, Insets insets)
  {
    Layout.AddComponent(c, parent, gbl, gbc, fill, anchor, gridx, gridy, gridwidth, gridheight,
                        weightx, weighty, insets);
  }
}
