// Stand-in for the EWT toolkit's LWList (oracle.ewt.lwAWT), which is not available: a java.awt.List.
package oracle.ewt.lwAWT;

import java.awt.List;

/** A scrolling list of items (addItem, select, deselect, getSelectedItems: java.awt.List's). */
public class LWList extends List
{
  public LWList(int rows, boolean multipleMode)
  {
    super(rows, multipleMode);
  }
}
