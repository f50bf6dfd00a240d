// Stand-in for the EWT toolkit's grid selection type (oracle.ewt.grid), which is not available.
package oracle.ewt.grid;

/** Selects rows, columns and cells of the grid it is set on. */
public abstract class GridSelection
{
  protected Grid m_grid;

  /** Called by Grid.setGridSelection. */
  protected void setGrid(Grid grid)
  {
    m_grid = grid;
  }

  public abstract void setRowSelected(int row, boolean selected);

  public abstract void setColumnSelected(int column, boolean selected);

  public abstract void setCellSelected(int column, int row, boolean selected);
}
