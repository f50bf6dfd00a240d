// Stand-in for the EWT toolkit's ProgressBar (oracle.ewt.meter), which is not available: a JProgressBar.
package oracle.ewt.meter;

import javax.swing.JProgressBar;

/** A horizontal bar filled as far as its model's value has got. */
public class ProgressBar extends JProgressBar
{
  public ProgressBar(BoundedRangeModel model)
  {
    super(model);
  }
}
