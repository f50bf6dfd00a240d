/*
 * A multi-line label whose wrap width follows the width of its parent, so the text wraps to fit
 * the space it is placed in. Before each size query, lockWrapping sets the wrap width to the
 * parent's width minus the parent's left and right insets. Under a GridBagLayout it also subtracts
 * this label's own left and right constraint insets. Minimum size equals preferred size unless
 * setMinimumPreferred(false) is called.
 */
package oracle.ops.wizardext;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.TextWrapper;

public class ConstrainedMultiLineLabel extends MultiLineLabel
{
    public ConstrainedMultiLineLabel()
	{
		super();
	}
    
    public ConstrainedMultiLineLabel( String text)
	{
		super(text);
	}
    
    public ConstrainedMultiLineLabel(TextWrapper wrapper, String label)
	{
		super(wrapper, label);
	}

    public boolean isMinimumPreferred()
	{
		return m_minimumIsPreferred;
	}

    public void setMinimumPreferred(boolean b)
	{
		m_minimumIsPreferred = b;
	}

    public Dimension getMinimumSize()
	{
		Dimension d;

		if (m_minimumIsPreferred)
			d = getPreferredSize();
		else {
			lockWrapping();
			d = super.getMinimumSize();
		}

		return d;
	}

    public Dimension getPreferredSize()
	{
		lockWrapping();

		return super.getPreferredSize();
	}
    
    private void lockWrapping()
	{
		Container parent = getParent();
		// With no parent, the wrap settings from the last call are kept.
		if (parent != null) {
			Insets i = parent.getInsets();

			if (parent.getLayout() instanceof GridBagLayout) {
				GridBagLayout gbl = (GridBagLayout)parent.getLayout();
				GridBagConstraints gbc = gbl.getConstraints(this);

				i.left += gbc.insets.left;
				i.right += gbc.insets.right;
			}

			Dimension size = parent.getSize();

			int width = size.width - (i.left + i.right);
			// A parent still 0 wide with insets of 5 and 5 gives -10, so wrapping is locked
			// instead of set.
			if (width > 0) {
				setWrappingLocked(false);
				setWrapWidth(width);
			}
			else setWrappingLocked(true);
		}
	}
    
    
private boolean m_minimumIsPreferred = true;
}
