// Stand-in for the EWT toolkit's TableEditListener (oracle.ewt.table), which is not available.
package oracle.ewt.table;

import java.util.EventListener;

/** Hears a cell's edit being committed: cellEditing before the value is stored, cellEdited after. */
public interface TableEditListener extends EventListener
{
  void cellEditing(TableEvent e);

  void cellEdited(TableEvent e);
}
