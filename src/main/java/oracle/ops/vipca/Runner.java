package oracle.ops.vipca;

import oracle.ops.mgmt.trace.Trace;

/**
 * Runs the configuration steps on a thread of their own. Only a run that ends without an exception
 * is marked successful, so that VipCA.executeSteps rolls back every other.
 */
class Runner implements Runnable
{
  private final VipCA m_vipca;

  Runner(VipCA vipca)
  {
    m_vipca = vipca;
  }

  public void run()
  {
    try
    {
      m_vipca.execute();
      m_vipca.setRunStatus(true);
    }
    catch (VipCAException e)
    {
      Trace.out(e);
    }
    catch (InterruptedException e)
    {
      Trace.out("The configuration steps were cancelled");
      Trace.out(e);
    }
  }
}
