package oracle.ops.wizardext;

import java.io.PrintStream;

/**
 * An implementation of the OutputHandler interface which outputs to 
 * a print stream supplied as a parameter to its constructor. 
 * 
 */
public class CmdLineOutputHandler implements OutputHandler
{
  // m_out is the output stream
  PrintStream m_out;

  // m_steps is the steps to be displayed.
  String m_steps; 
  int  m_currStep;

  // constructor  
  public CmdLineOutputHandler(PrintStream out)
  {
    m_out = out;
  }

  /**
   * displays the message to the output stream.  
   * @return false always 
   */
  public boolean displayAlert(String message) 
  {
    m_out.println(message);
    return false;
  } 

  /**
   * displays the message, prefixed with its type, to the output stream.  
   * @return the value passed as defaultButton
   */
  public int displayAlert(String message, int type, int buttons, int defaultButton) 
  {
    String msg = type + ":" + message;
    displayAlert(msg);
    return defaultButton;
  } 

  /**
   * displays the message of the exception to the output stream.  
   */
  public boolean displayAlert(Exception e) 
  {
    return displayAlert(e.getMessage());
  } 

  public boolean displayWarning(String message)
  {
    return displayAlert(message);
  }

  public boolean displayInfo(String message)
  {
    return displayAlert(message);
  }
}
