// Stand-in for the help library's HelpSet (oracle.help.library.helpset), which is not available: reads a plain topic list.
package oracle.help.library.helpset;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * A help book: a properties-format file mapping each topic id to its page, relative to the book,
 * one per line, e.g. "racgvipca_welcome = racgvipca_welcome.html".
 */
public class HelpSet
{
  private URL m_book;
  private Properties m_topics = new Properties();

  public HelpSet(URL book) throws HelpSetParseException
  {
    m_book = book;
    try (InputStream in = book.openStream())
    {
      m_topics.load(in);
    }
    catch (Exception e)
    {
      throw new HelpSetParseException("Cannot read help book " + book, e);
    }
  }

  /** The page of a topic, or null when the book has no such topic. */
  public URL getTopicURL(String topicId) throws MalformedURLException
  {
    String page = m_topics.getProperty(topicId);
    return page == null ? null : new URL(m_book, page);
  }
}
