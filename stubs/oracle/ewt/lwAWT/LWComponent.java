// Stand-in for the EWT toolkit's LWComponent (oracle.ewt.lwAWT), which is not available: a lightweight java.awt.Container.
package oracle.ewt.lwAWT;

import java.awt.Container;
import java.awt.Graphics;

/** A lightweight container that paints its interior, then its children. */
public class LWComponent extends Container
{
  public void paint(Graphics g)
  {
    paintInterior(g);
    super.paint(g);
  }

  /** Paints what the component itself shows; nothing here. */
  public void paintInterior(Graphics g)
  {
  }
}
