package oracle.ops.wizardext;

/**
 * Shows how far a run of steps has got: on a print stream (CmdLineProgressor) or in a dialog
 * (ProgressDialog).
 */
public interface Progressor
{
  void setSteps(String[] stepNames);
  void setTotal(int total);
  void startProgressor();
  void updateProgress(int unit);
  void progressToNextStep();
  void setProgressorDone();
  void endProgressor();
  void waitForFinalAck();
}
