// Stand-in for the EWT toolkit's BufferedDialog (oracle.ewt.lwAWT), which is not available: a java.awt.Dialog.
package oracle.ewt.lwAWT;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;

import oracle.ewt.help.HelpProvider;

/** A dialog with a font of its own and a help topic shown through a help provider. */
public class BufferedDialog extends Dialog
{
  private HelpProvider m_helpProvider;
  private String       m_helpTopic;

  public BufferedDialog(Frame owner, boolean modal)
  {
    super(owner, modal);
    // A window has no font unless one is set; the dialog's contents size their text from it.
    setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
  }

  public void setHelpProvider(HelpProvider provider)
  {
    m_helpProvider = provider;
  }

  public void setHelpTopic(String topicId)
  {
    m_helpTopic = topicId;
  }

  /** Shows the dialog's help topic, if it has a help provider. */
  public void showHelp()
  {
    if (m_helpProvider != null)
      m_helpProvider.showTopic(m_helpTopic);
  }
}
