// Stand-in for the EWT toolkit's PushButton (oracle.ewt.button), which is not available: a java.awt.Button.
package oracle.ewt.button;

import java.awt.Button;

/** A push button (label, action listeners: java.awt.Button's). */
public class PushButton extends Button
{
  public PushButton(String label)
  {
    super(label);
  }
}
