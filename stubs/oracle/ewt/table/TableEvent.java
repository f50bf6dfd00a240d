// Stand-in for the EWT toolkit's TableEvent (oracle.ewt.table), which is not available.
package oracle.ewt.table;

import java.util.EventObject;

/** Something happening to a cell, or to a column (row -1), of a SpreadTable. */
public class TableEvent extends EventObject
{
  private int m_column;
  private int m_row;

  public TableEvent(Object source, int column, int row)
  {
    super(source);
    m_column = column;
    m_row = row;
  }

  public int getColumn()
  {
    return m_column;
  }

  public int getRow()
  {
    return m_row;
  }
}
