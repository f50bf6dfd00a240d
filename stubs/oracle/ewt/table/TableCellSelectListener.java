// Stand-in for the EWT toolkit's TableCellSelectListener (oracle.ewt.table), which is not available.
package oracle.ewt.table;

import java.util.EventListener;

/**
 * Hears the current cell change: for the cell left, cellDeselecting then (once the new one is
 * selected) cellDeselected; for the new one cellSelecting before, cellSelected after.
 */
public interface TableCellSelectListener extends EventListener
{
  void cellSelecting(TableEvent e);

  void cellSelected(TableEvent e);

  void cellDeselecting(TableEvent e);

  void cellDeselected(TableEvent e);
}
