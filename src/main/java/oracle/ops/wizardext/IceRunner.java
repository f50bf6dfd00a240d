/*
 * Puts a new IceBrowserComponent holding the given HTML into a wizard page's panel, in place of
 * everything the panel held; the work is a Runnable so a caller can run it on the thread it
 * chooses.
 */
package oracle.ops.wizardext;

import java.awt.BorderLayout;

import oracle.ewt.EwtComponent;
import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.emSDK.client.guiComponent.util.IceBrowserComponent;

/**
 * Shows an HTML text in a wizard page's panel through an IceBrowserComponent, replacing what the
 * panel held.
 */
public class IceRunner implements Runnable
{
  private WizardExt m_wizard;
  private EwtComponent m_documentPanel;
  private String m_viewportName;
  private String m_html;

  public IceRunner(WizardExt wizard, EwtComponent documentPanel, String viewportName,
                   String html)
  {
    m_wizard = wizard;
    m_documentPanel = documentPanel;
    m_viewportName = viewportName;
    m_html = html;
  }

  public void run()
  {
    Trace.out("IceRunner showing html in " + m_viewportName);
    IceBrowserComponent browser = new IceBrowserComponent(m_viewportName);
    browser.htmlClear();
    browser.htmlAppend(m_html);
    m_documentPanel.removeAll();
    m_documentPanel.add(BorderLayout.CENTER, browser.getICEBrowserPanel());
    // Validating the whole frame lays out the newly added browser panel before the panel repaints.
    m_wizard.getFrame().validate();
    m_documentPanel.repaint();
  }
}
