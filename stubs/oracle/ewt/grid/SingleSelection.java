// Stand-in for the EWT toolkit's SingleSelection (oracle.ewt.grid), which is not available: JTable single cell selection.
package oracle.ewt.grid;

import javax.swing.ListSelectionModel;

/** At most one cell is selected: the one in the selected row and the selected column. */
public class SingleSelection extends GridSelection
{
  protected void setGrid(Grid grid)
  {
    super.setGrid(grid);
    grid.setCellSelectionEnabled(true);
    grid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  public void setRowSelected(int row, boolean selected)
  {
    if (selected)
      m_grid.setRowSelectionInterval(row, row);
    else
      m_grid.removeRowSelectionInterval(row, row);
  }

  public void setColumnSelected(int column, boolean selected)
  {
    if (selected)
      m_grid.setColumnSelectionInterval(column, column);
    else
      m_grid.removeColumnSelectionInterval(column, column);
  }

  public void setCellSelected(int column, int row, boolean selected)
  {
    setRowSelected(row, selected);
    setColumnSelected(column, selected);
  }
}
