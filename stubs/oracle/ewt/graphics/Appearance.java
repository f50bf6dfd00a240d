// Stand-in for the EWT toolkit's Appearance (oracle.ewt.graphics), which is not available.
package oracle.ewt.graphics;

import java.awt.Color;

/** How a cell looks: its background colour (null: the table's own). */
public class Appearance
{
  private Color m_background;

  public void setBackground(Color c)
  {
    m_background = c;
  }

  public Color getBackground()
  {
    return m_background;
  }
}
