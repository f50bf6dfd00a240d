// Stand-in for the help library's Help viewer (oracle.help.Help), which is not available: shows a topic's page in a Swing JEditorPane window.
package oracle.help;

import java.awt.Dialog;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import oracle.ewt.help.HelpProvider;
import oracle.help.library.helpset.HelpSet;

/**
 * A help window titled "Help" showing one topic at a time. Topics are looked up in the default
 * book first, then in the others in the order they were added.
 */
public class Help implements HelpProvider
{
  private List<HelpSet> m_books = new ArrayList<HelpSet>();
  private JFrame m_frame;
  private JEditorPane m_pane;

  public Help()
  {
  }

  /** The HTML browser class of the real library is not used: pages show in a JEditorPane. */
  public Help(Class htmlBrowserClass)
  {
  }

  public void addBook(HelpSet book)
  {
    if (!m_books.contains(book))
      m_books.add(book);
  }

  public void setDefaultBook(HelpSet book)
  {
    m_books.remove(book);
    m_books.add(0, book);
  }

  public void showTopic(final String topicId)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        show(topicId);
      }
    });
  }

  private void show(String topicId)
  {
    if (m_frame == null)
    {
      m_pane = new JEditorPane();
      m_pane.setEditable(false);
      m_frame = new JFrame("Help");
      // The window stays usable while a modal dialog, such as the results dialog, is open.
      m_frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
      m_frame.add(new JScrollPane(m_pane));
      m_frame.setSize(560, 420);
    }
    URL page = null;
    for (int i = 0; i < m_books.size() && page == null; i++)
    {
      try
      {
        page = m_books.get(i).getTopicURL(topicId);
      }
      catch (Exception e)
      {
        page = null;
      }
    }
    try
    {
      if (page == null)
        throw new java.io.IOException("No help topic " + topicId);
      m_pane.setPage(page);
    }
    catch (java.io.IOException e)
    {
      m_pane.setContentType("text/plain");
      m_pane.setText(e.getMessage());
    }
    m_frame.setVisible(true);
    m_frame.toFront();
  }
}
