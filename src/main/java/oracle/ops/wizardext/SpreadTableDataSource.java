package oracle.ops.wizardext;

import javax.swing.table.AbstractTableModel;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;

/**
 * The cells and the column headers of a SpreadTable in one object. A subclass gives the cells
 * (getRowCount, getColumnCount, getData/setData by column and row) and the column headers
 * (getData by index, built in createHeaderArray). After changing its rows it calls addRows,
 * removeRows or invalidateRows, which tell the table to show the current rows.
 */
public abstract class SpreadTableDataSource extends AbstractTableModel
  implements TwoDDataSource, OneDDataSource
{
  /**
   * @param rowDataSource the row headers shown beside these cells; the rows themselves are
   *                      counted by getRowCount
   */
  public SpreadTableDataSource(OneDDataSource rowDataSource)
  {
    createHeaderArray();
  }

  /** Builds the column headers; runs in this constructor, before the subclass's own fields are set. */
  protected abstract void createHeaderArray();

  public Object getValueAt(int row, int column)
  {
    return getData(column, row);
  }

  public void setValueAt(Object value, int row, int column)
  {
    setData(column, row, value);
  }

  /** Tells the table that count rows were added at start. */
  public void addRows(int start, int count)
  {
    if (count > 0)
      fireTableRowsInserted(start, start + count - 1);
  }

  /** Tells the table that count rows were removed at start. */
  public void removeRows(int start, int count)
  {
    if (count > 0)
      fireTableRowsDeleted(start, start + count - 1);
  }

  /** Tells the table to read count rows from start again. */
  public void invalidateRows(int start, int count)
  {
    if (count > 0)
      fireTableRowsUpdated(start, start + count - 1);
  }
}
