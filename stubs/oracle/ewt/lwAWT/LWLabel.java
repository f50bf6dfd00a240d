// Stand-in for the EWT toolkit's LWLabel (oracle.ewt.lwAWT), which is not available: a java.awt.Label.
package oracle.ewt.lwAWT;

import java.awt.Label;

/** A one-line text label. */
public class LWLabel extends Label
{
  public LWLabel(String text)
  {
    super(text);
  }
}
