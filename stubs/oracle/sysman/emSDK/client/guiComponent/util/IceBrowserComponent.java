// Stand-in for the ICE browser panel (oracle.sysman.emSDK.client.guiComponent.util.IceBrowserComponent), which is not available: a Swing JEditorPane.
package oracle.sysman.emSDK.client.guiComponent.util;

import java.awt.Component;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/** A read-only HTML view whose text is built by appending. */
public class IceBrowserComponent
{
  private StringBuilder m_html = new StringBuilder();
  private JEditorPane m_pane = new JEditorPane("text/html", "");
  private JScrollPane m_panel = new JScrollPane(m_pane);

  /** The viewport name only names the view; one view per component here. */
  public IceBrowserComponent(String viewportName)
  {
    m_pane.setEditable(false);
    m_pane.setName(viewportName);
  }

  public void htmlClear()
  {
    m_html.setLength(0);
    m_pane.setText("");
  }

  public void htmlAppend(String html)
  {
    m_html.append(html);
    m_pane.setText(m_html.toString());
    m_pane.setCaretPosition(0);
  }

  public Component getICEBrowserPanel()
  {
    return m_panel;
  }

  /** Empties the view and takes it out of its container. */
  public void dispose()
  {
    htmlClear();
    if (m_panel.getParent() != null)
      m_panel.getParent().remove(m_panel);
  }
}
