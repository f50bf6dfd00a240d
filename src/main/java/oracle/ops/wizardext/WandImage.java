package oracle.ops.wizardext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/** Shows an image at its own size, in a component of a given height and the image's width. */
public class WandImage extends Component
{
  private Image m_image;
  private int   m_height;

  public WandImage(Image image, int height)
  {
    m_image = image;
    m_height = height;
  }

  public void setImage(Image image)
  {
    m_image = image;
    invalidate();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    int w = (m_image == null) ? 0 : m_image.getWidth(this);
    return new Dimension(Math.max(w, 0), m_height);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paint(Graphics g)
  {
    if (m_image != null)
      g.drawImage(m_image, 0, 0, this);
  }
}
