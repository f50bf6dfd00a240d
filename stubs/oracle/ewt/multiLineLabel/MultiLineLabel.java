// Stand-in for the EWT toolkit's MultiLineLabel (oracle.ewt.multiLineLabel), which is not available: a lightweight label wrapping its text.
package oracle.ewt.multiLineLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;

/** A label showing its text on as many lines as wrapping it to the wrap width gives. */
public class MultiLineLabel extends Component
{
  private TextWrapper m_wrapper;
  private String      m_text;
  private int         m_wrapWidth;       // 0: break only at line breaks
  private boolean     m_wrappingLocked;

  public MultiLineLabel()
  {
    this("");
  }

  public MultiLineLabel(String text)
  {
    this(WordWrapper.getTextWrapper(), text);
  }

  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    m_wrapper = wrapper;
    m_text = text;
  }

  public void setText(String text)
  {
    m_text = text;
    invalidate();
    repaint();
  }

  /** Sets the width the text is wrapped to; ignored while wrapping is locked. */
  public void setWrapWidth(int width)
  {
    if (!m_wrappingLocked)
      m_wrapWidth = width;
  }

  /** While locked, the lines keep the wrap width they have. */
  public void setWrappingLocked(boolean locked)
  {
    m_wrappingLocked = locked;
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getLabelFont());
    int width = 0;
    String[] lines = m_wrapper.wrap(m_text, fm, m_wrapWidth);
    for (String line : lines)
      width = Math.max(width, fm.stringWidth(line));
    return new Dimension(width, lines.length * fm.getHeight());
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paint(Graphics g)
  {
    g.setFont(getLabelFont());
    g.setColor(getForeground());
    FontMetrics fm = g.getFontMetrics();
    int y = fm.getAscent();
    for (String line : m_wrapper.wrap(m_text, fm, m_wrapWidth))
    {
      g.drawString(line, 0, y);
      y += fm.getHeight();
    }
  }

  private Font getLabelFont()
  {
    Font f = getFont();
    return (f != null) ? f : new Font(Font.DIALOG, Font.PLAIN, 12);
  }
}
