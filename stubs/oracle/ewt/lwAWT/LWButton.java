// Stand-in for the EWT toolkit's LWButton (oracle.ewt.lwAWT), which is not available: a java.awt.Button.
package oracle.ewt.lwAWT;

import java.awt.Button;

/** A push button (label, action listeners: java.awt.Button's). */
public class LWButton extends Button
{
  public LWButton(String label)
  {
    super(label);
  }

  /** Joins the left edge to a neighbour; an AWT button has no joined edges, so nothing changes. */
  public void setLeftmost(boolean leftmost)
  {
  }

  /** Joins the right edge to a neighbour; an AWT button has no joined edges, so nothing changes. */
  public void setRightmost(boolean rightmost)
  {
  }
}
