// Stand-in for the EWT toolkit's EwtComponent (oracle.ewt), which is not available: a lightweight container with an optional border.
package oracle.ewt;

import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/** A lightweight panel whose border painter, when set, gives its insets and draws its edge. */
public class EwtComponent extends LWComponent
{
  private BorderPainter m_borderPainter;

  public void setBorderPainter(BorderPainter painter)
  {
    m_borderPainter = painter;
    invalidate();
    repaint();
  }

  public Insets getInsets()
  {
    return (m_borderPainter == null) ? super.getInsets() : m_borderPainter.getInsets(this);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if (m_borderPainter != null)
      m_borderPainter.paint(this, g);
  }
}
