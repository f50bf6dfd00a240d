// Stand-in for the EWT toolkit's UIManager (oracle.ewt), which is not available: Swing borders as painters.
package oracle.ewt;

import javax.swing.BorderFactory;

import oracle.ewt.painter.BorderPainter;

/** Creates the toolkit's standard painters. */
public class UIManager
{
  /** A group box: an etched frame with the title in its top edge (none when empty). */
  public static BorderPainter createGroupBoxPainter(String title)
  {
    return new BorderPainter(BorderFactory.createTitledBorder(title));
  }
}
