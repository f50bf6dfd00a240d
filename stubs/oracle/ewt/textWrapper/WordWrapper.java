// Stand-in for the EWT toolkit's WordWrapper (oracle.ewt.textWrapper), which is not available.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.ArrayList;

/** Breaks text between words; a word wider than a line gets a line of its own. */
public class WordWrapper implements TextWrapper
{
  private static final WordWrapper s_wrapper = new WordWrapper();

  public static TextWrapper getTextWrapper()
  {
    return s_wrapper;
  }

  public String[] wrap(String text, FontMetrics fm, int width)
  {
    ArrayList<String> lines = new ArrayList<String>();
    for (String para : text.split("\n", -1))
    {
      StringBuilder line = new StringBuilder();
      for (String word : para.trim().split("\\s+"))
      {
        if (line.length() > 0 && width > 0 && fm.stringWidth(line + " " + word) > width)
        {
          lines.add(line.toString());
          line.setLength(0);
        }
        if (line.length() > 0)
          line.append(' ');
        line.append(word);
      }
      lines.add(line.toString());
    }
    return lines.toArray(new String[0]);
  }
}
