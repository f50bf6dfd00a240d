// Stand-in for the EWT toolkit's TableResizeListener (oracle.ewt.table), which is not available.
package oracle.ewt.table;

import java.util.EventListener;

/** Hears the user resize a column (columnResizing as the drag starts, columnResized when it ends). */
public interface TableResizeListener extends EventListener
{
  void columnResizing(TableEvent e);

  void columnResized(TableEvent e);
}
