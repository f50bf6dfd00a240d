// Stand-in for the EWT toolkit's SpreadTable (oracle.ewt.table), which is not available: a JTable in a JScrollPane.
package oracle.ewt.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.function.BiConsumer;

import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;

/**
 * A scrolling table: a Grid showing the cells of a 2-D data source under the column headers of a
 * 1-D one (no row headers are shown). It tells its listeners when the current cell changes, when an
 * edit is committed (through the data source's setData) and when the user resizes a column.
 * Columns can't be moved, so a column index is the data source's.
 */
public class SpreadTable extends JScrollPane
{
  private Grid m_grid;
  private ArrayList<TableCellSelectListener> m_selectListeners = new ArrayList<TableCellSelectListener>();
  private ArrayList<TableEditListener>       m_editListeners   = new ArrayList<TableEditListener>();
  private ArrayList<TableResizeListener>     m_resizeListeners = new ArrayList<TableResizeListener>();

  public SpreadTable(TwoDDataSource cells, OneDDataSource columnHeaders, OneDDataSource rowHeaders)
  {
    m_grid = new TableGrid(cells);
    for (int i = 0; i < m_grid.getColumnCount(); i++)
      m_grid.getColumnModel().getColumn(i).setHeaderValue(columnHeaders.getData(i));

    JTableHeader header = m_grid.getTableHeader();
    header.setReorderingAllowed(false);
    // The header's own listener, added first, marks the column under a resize drag.
    header.addMouseListener(new MouseAdapter()
    {
      private TableColumn m_resizing;

      public void mousePressed(MouseEvent e)
      {
        m_resizing = header.getResizingColumn();
        if (m_resizing != null)
          fire(m_resizeListeners, TableResizeListener::columnResizing, m_resizing.getModelIndex(), -1);
      }

      public void mouseReleased(MouseEvent e)
      {
        if (m_resizing != null)
          fire(m_resizeListeners, TableResizeListener::columnResized, m_resizing.getModelIndex(), -1);
        m_resizing = null;
      }
    });
    setViewportView(m_grid);
  }

  public void setColumnWidth(int column, int width)
  {
    m_grid.getColumnModel().getColumn(column).setPreferredWidth(width);
  }

  public Grid getGrid()
  {
    return m_grid;
  }

  public void addCellSelectListener(TableCellSelectListener l)
  {
    m_selectListeners.add(l);
  }

  public void addEditListener(TableEditListener l)
  {
    m_editListeners.add(l);
  }

  public void addResizeListener(TableResizeListener l)
  {
    m_resizeListeners.add(l);
  }

  private <L> void fire(ArrayList<L> listeners, BiConsumer<L, TableEvent> method, int column, int row)
  {
    TableEvent e = new TableEvent(this, column, row);
    for (L l : new ArrayList<L>(listeners))
      method.accept(l, e);
  }

  /** The grid of this table, telling the table's listeners of selection changes and edits. */
  private class TableGrid extends Grid
  {
    TableGrid(TwoDDataSource cells)
    {
      super(cells);
    }

    /** Called for a click or a key moving the current cell. */
    public void changeSelection(int row, int column, boolean toggle, boolean extend)
    {
      int oldRow = getSelectedRow();
      int oldColumn = getSelectedColumn();
      boolean moved = (row != oldRow || column != oldColumn);
      boolean hadCell = (oldRow >= 0 && oldColumn >= 0);
      if (moved && hadCell)
        fire(m_selectListeners, TableCellSelectListener::cellDeselecting, oldColumn, oldRow);
      if (moved)
        fire(m_selectListeners, TableCellSelectListener::cellSelecting, column, row);
      super.changeSelection(row, column, toggle, extend);
      if (moved && hadCell)
        fire(m_selectListeners, TableCellSelectListener::cellDeselected, oldColumn, oldRow);
      if (moved)
        fire(m_selectListeners, TableCellSelectListener::cellSelected, column, row);
    }

    /** Called when an edit is committed: the value goes to the data source in between. */
    public void editingStopped(ChangeEvent e)
    {
      int row = getEditingRow();
      int column = getEditingColumn();
      fire(m_editListeners, TableEditListener::cellEditing, column, row);
      super.editingStopped(e);
      fire(m_editListeners, TableEditListener::cellEdited, column, row);
    }
  }
}
