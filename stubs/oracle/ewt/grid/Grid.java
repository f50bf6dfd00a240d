// Stand-in for the EWT toolkit's Grid (oracle.ewt.grid), which is not available: a JTable.
package oracle.ewt.grid;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import oracle.ewt.graphics.Appearance;

/**
 * The cells of a table. Only columns given a cell input handler can be edited; cells take their
 * background from the appearance manager.
 */
public class Grid extends JTable
{
  private HashMap<Integer, CellInputHandler> m_inputHandlers = new HashMap<Integer, CellInputHandler>();
  private GridSelection     m_selection;
  private AppearanceManager m_appearanceManager;

  public Grid(TableModel model)
  {
    super(model);
    // An edit in progress is committed when the focus leaves the grid, e.g. for a wizard button.
    putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  }

  public void setColumnCellInputHandler(int column, CellInputHandler handler)
  {
    m_inputHandlers.put(column, handler);
  }

  public boolean isCellEditable(int row, int column)
  {
    return m_inputHandlers.get(column) != null;
  }

  public TableCellEditor getCellEditor(int row, int column)
  {
    CellInputHandler h = m_inputHandlers.get(column);
    return (h != null) ? h : super.getCellEditor(row, column);
  }

  public void setGridSelection(GridSelection selection)
  {
    m_selection = selection;
    selection.setGrid(this);
  }

  public GridSelection getGridSelection()
  {
    return m_selection;
  }

  public void setAppearanceManager(AppearanceManager manager)
  {
    m_appearanceManager = manager;
    repaint();
  }

  public AppearanceManager getAppearanceManager()
  {
    return m_appearanceManager;
  }

  /** Opens the cell's input handler and gives it the focus. */
  public void startCellEdit(int column, int row)
  {
    if (editCellAt(row, column))
      getEditorComponent().requestFocusInWindow();
  }

  public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
  {
    Component c = super.prepareRenderer(renderer, row, column);
    Appearance a = (m_appearanceManager == null) ? null : m_appearanceManager.getAppearance(column, row);
    // A renderer keeps the background it is given, so each cell gets its own or the grid's.
    if (!isCellSelected(row, column))
      c.setBackground((a != null && a.getBackground() != null) ? a.getBackground() : getBackground());
    return c;
  }
}
