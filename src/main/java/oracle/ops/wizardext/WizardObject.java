package oracle.ops.wizardext;

import java.util.Hashtable;

import oracle.ewt.help.HelpProvider;
import oracle.ewt.wizard.WizardFrame;

/**
 * A wizard's pages and answers. Its WizardExt, made here, is the window: launch() fills it with
 * the pages, cleanup() closes it.
 */
public abstract class WizardObject
{
  protected WizardExt m_wizard;
  private Hashtable m_pages = new Hashtable();

  public WizardObject()
  {
    m_wizard = new WizardExt(this);
  }

  /** The window title. */
  public abstract String getDisplayName();

  public abstract int getNumPages();

  public abstract WizardPageExt getPageAt(int index);

  /** Cancel or closing the window; true closes the wizard. */
  public abstract boolean onCancel();

  /** Finish; true closes the wizard. */
  public abstract boolean onFinish();

  public abstract void suspendExecution();

  public abstract void cancelExecution();

  public abstract void resumeExecution();

  /** Builds the window from the pages and enters the first one; the caller shows the frame. */
  public void launch()
  {
    m_wizard.build();
  }

  /** Closes the window. */
  public void cleanup()
  {
    m_wizard.close();
  }

  protected void put(String name, WizardPageExt page)
  {
    m_pages.put(name, page);
  }

  protected WizardPageExt get(String name)
  {
    return (WizardPageExt) m_pages.get(name);
  }

  public WizardExt getWizard()
  {
    return m_wizard;
  }

  public WizardFrame getFrame()
  {
    return m_wizard.getFrame();
  }

  public HelpProvider getHelpProvider()
  {
    return m_wizard.getHelpProvider();
  }
}
