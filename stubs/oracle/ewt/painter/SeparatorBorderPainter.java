// Stand-in for the EWT toolkit's SeparatorBorderPainter (oracle.ewt.painter), which is not available: a line along one edge.
package oracle.ewt.painter;

import java.awt.Color;

import javax.swing.BorderFactory;

/** A separator line along the top or bottom edge, with space around the content. */
public class SeparatorBorderPainter extends BorderPainter
{
  /**
   * @param space     the empty space between the content and the edges
   * @param top       true for a line along the top, false along the bottom
   * @param thickness the thickness of the line
   */
  public SeparatorBorderPainter(int space, boolean top, int thickness)
  {
    super(BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(top ? thickness : 0, 0, top ? 0 : thickness, 0, Color.gray),
            BorderFactory.createEmptyBorder(space, space, space, space)));
  }
}
