// Stand-in for the EWT toolkit's bounded range model type (oracle.ewt.meter), which is not available: Swing's BoundedRangeModel.
package oracle.ewt.meter;

/** A value between a minimum and a maximum, as a progress bar shows it. */
public interface BoundedRangeModel extends javax.swing.BoundedRangeModel
{
}
