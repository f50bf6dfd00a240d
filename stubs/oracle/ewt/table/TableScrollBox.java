// Stand-in for the EWT toolkit's TableScrollBox (oracle.ewt.table), which is not available.
package oracle.ewt.table;

import java.awt.BorderLayout;
import java.awt.Container;

/**
 * A box holding a table. The SpreadTable stand-in scrolls by itself, so the box adds nothing to
 * it; the scroll bar settings are the table's own.
 */
public class TableScrollBox extends Container
{
  public TableScrollBox(SpreadTable table, int horizontalBar, int verticalBar)
  {
    setLayout(new BorderLayout());
    add(table, BorderLayout.CENTER);
  }
}
