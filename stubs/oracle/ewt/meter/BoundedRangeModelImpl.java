// Stand-in for the EWT toolkit's BoundedRangeModelImpl (oracle.ewt.meter), which is not available: Swing's DefaultBoundedRangeModel.
package oracle.ewt.meter;

import javax.swing.DefaultBoundedRangeModel;

/** A bounded range with no extent (getValue, setValue, getMaximum: Swing's). */
public class BoundedRangeModelImpl extends DefaultBoundedRangeModel implements BoundedRangeModel
{
  public BoundedRangeModelImpl(int minimum, int maximum, int value)
  {
    super(value, 0, minimum, maximum);
  }
}
