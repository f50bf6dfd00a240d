// Stand-in for the EWT toolkit's cell input handler type (oracle.ewt.grid), which is not available: a Swing TableCellEditor.
package oracle.ewt.grid;

import javax.swing.table.TableCellEditor;

/** Takes a cell's new value from the user: the editor of a grid column. */
public interface CellInputHandler extends TableCellEditor
{
}
