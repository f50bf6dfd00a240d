// Stand-in for the EWT toolkit's WindowUtils (oracle.ewt.util), which is not available.
package oracle.ewt.util;

import java.awt.Window;

/** Window placement helpers. */
public class WindowUtils
{
  /** Moves the window to the centre of the screen. */
  public static void centerWindow(Window w)
  {
    w.setLocationRelativeTo(null);
  }
}
