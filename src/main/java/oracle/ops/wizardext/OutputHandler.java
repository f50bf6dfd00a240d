package oracle.ops.wizardext;

/**
 * Shows alerts to the user: on a print stream (CmdLineOutputHandler) or as dialogs
 * (GraphicOutputHandler).
 */
public interface OutputHandler
{
  boolean displayAlert(String message);

  /**
   * type 0 error, 1 warning; buttons 1 Yes/No, 4 Retry/Abort, 5 Retry/Ignore. Returns the pressed
   * button's code: Yes 2, No 4, Abort 7, Ignore 5, Retry any other.
   */
  int displayAlert(String message, int type, int buttons, int defaultButton);

  boolean displayAlert(Exception e);
}
