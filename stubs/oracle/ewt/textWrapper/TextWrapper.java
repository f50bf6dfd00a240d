// Stand-in for the EWT toolkit's TextWrapper type (oracle.ewt.textWrapper), which is not available.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/** Breaks text into lines. */
public interface TextWrapper
{
  /**
   * Returns the lines of text, each at most width wide in the given metrics where it can be;
   * a width of 0 or less breaks only at line breaks.
   */
  String[] wrap(String text, FontMetrics fm, int width);
}
