// Stand-in for the EWT toolkit's TextFieldInputHandler (oracle.ewt.grid), which is not available: a text-field cell editor.
package oracle.ewt.grid;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/** Edits a cell's text in a text field (a double click or typing starts it, Enter commits). */
public class TextFieldInputHandler extends DefaultCellEditor implements CellInputHandler
{
  private static TextFieldInputHandler s_handler;

  private TextFieldInputHandler()
  {
    super(new JTextField());
  }

  /** Creates the handler that getCellInputHandler returns; one serves any number of columns. */
  public static TextFieldInputHandler createTextFieldInputHandler()
  {
    s_handler = new TextFieldInputHandler();
    return s_handler;
  }

  public static CellInputHandler getCellInputHandler()
  {
    return s_handler;
  }
}
