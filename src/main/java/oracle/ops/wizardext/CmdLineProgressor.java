package oracle.ops.wizardext;

import java.io.PrintStream;

/**
 * A Progressor for the command line: prints each step's text as it begins, with how far the run
 * has got, to the print stream given. There is nothing to acknowledge at the end.
 */
public class CmdLineProgressor implements Progressor
{
  private final PrintStream m_out;
  private String[] m_steps = new String[0];
  // index of the current step: -1 before the first, steps.length or more after the last (no wrap)
  private int m_step = -1;
  private int m_total;
  private int m_done;

  public CmdLineProgressor(PrintStream out)
  {
    m_out = out;
  }

  public void setSteps(String[] stepNames)
  {
    m_steps = stepNames;
  }

  public void setTotal(int total)
  {
    m_total = total;
  }

  public void startProgressor()
  {
    m_step = -1;
    m_done = 0;
  }

  public void updateProgress(int unit)
  {
    m_done += unit;
  }

  public void progressToNextStep()
  {
    if (++m_step < m_steps.length)
      m_out.println(m_steps[m_step] + " (" + percent() + "% done)");
  }

  public void setProgressorDone()
  {
  }

  /** A run that went past its last step is complete; any other ends where it got to. */
  public void endProgressor()
  {
    if (m_step >= m_steps.length)
      m_done = m_total;
    m_out.println(percent() + "% done");
  }

  public void waitForFinalAck()
  {
  }

  private int percent()
  {
    return (m_total <= 0) ? 100 : Math.min(100, 100 * m_done / m_total);
  }
}
