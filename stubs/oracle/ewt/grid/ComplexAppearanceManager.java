// Stand-in for the EWT toolkit's ComplexAppearanceManager (oracle.ewt.grid), which is not available.
package oracle.ewt.grid;

import java.awt.Point;
import java.util.HashMap;

import oracle.ewt.graphics.Appearance;

/** Appearances set per row and per cell; a cell's own one wins over its row's. */
public class ComplexAppearanceManager implements AppearanceManager
{
  private HashMap<Integer, Appearance> m_rows  = new HashMap<Integer, Appearance>();
  private HashMap<Point, Appearance>   m_cells = new HashMap<Point, Appearance>();

  /** The row's appearance; a new, plain one (not yet set) when it has none. */
  public Appearance getRowAppearance(int row)
  {
    Appearance a = m_rows.get(row);
    return (a != null) ? a : new Appearance();
  }

  public void setRowAppearance(int row, Appearance a)
  {
    m_rows.put(row, a);
  }

  /** The cell's own appearance; a new, plain one (not yet set) when it has none. */
  public Appearance getCellAppearance(int column, int row)
  {
    Appearance a = m_cells.get(new Point(column, row));
    return (a != null) ? a : new Appearance();
  }

  public void setCellAppearance(int column, int row, Appearance a)
  {
    m_cells.put(new Point(column, row), a);
  }

  public Appearance getAppearance(int column, int row)
  {
    Appearance a = m_cells.get(new Point(column, row));
    return (a != null) ? a : m_rows.get(row);
  }
}
