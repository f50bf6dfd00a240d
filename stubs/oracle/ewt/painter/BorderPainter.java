// Stand-in for the EWT toolkit's border painter type (oracle.ewt.painter), which is not available: a Swing border.
package oracle.ewt.painter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/** Draws the edge of a component through a Swing border. */
public class BorderPainter
{
  private Border m_border;

  public BorderPainter(Border border)
  {
    m_border = border;
  }

  public Insets getInsets(Component c)
  {
    return m_border.getBorderInsets(c);
  }

  public void paint(Component c, Graphics g)
  {
    m_border.paintBorder(c, g, 0, 0, c.getWidth(), c.getHeight());
  }
}
