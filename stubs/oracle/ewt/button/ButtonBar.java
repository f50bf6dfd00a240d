// Stand-in for the EWT toolkit's ButtonBar (oracle.ewt.button), which is not available: a container laying buttons out in a row.
package oracle.ewt.button;

import java.awt.Container;
import java.awt.FlowLayout;

/** A lightweight container showing its buttons side by side, centred. */
public class ButtonBar extends Container
{
  public ButtonBar()
  {
    setLayout(new FlowLayout(FlowLayout.CENTER));
  }
}
