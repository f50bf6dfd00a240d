package oracle.ops.vipca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Dialog;

import javax.swing.JProgressBar;

import oracle.ops.mgmt.cluster.Registry;
import org.junit.Test;

/**
 * Cancel in the progress dialog (many nodes, so the run lasts): it pauses the run and asks 1003;
 * No resumes it, Yes stops it and removes what it created; the run fails (-1).
 */
public class WizardCancelTest
{
  static final int NODES = 200;

  @Test(timeout = 180000)
  public void cancelPausesThenStops() throws Exception
  {
    String[] lines = new String[NODES + 1];
    lines[0] = "nodes=n1";
    for (int i = 1; i <= NODES; i++)
    {
      lines[0] += (i > 1) ? ",n" + i : "";
      lines[i] = "node.n" + i + ".hostname=203.0.113." + i;
    }
    FinishRun r = new FinishRun(lines);
    Dialog progress = r.finish();
    JProgressBar bar = WizardDriver.find(progress, JProgressBar.class);
    String cancel = FinishRun.PRKW.getMessage("1000", false);
    r.d.press(progress, cancel);
    String question = FinishRun.PRKW.getMessage("1003", false, new Object[] { FinishRun.prkv("1000") });
    assertEquals(question, r.d.alertText("Warning"));
    int paused = bar.getValue();
    Thread.sleep(1000);
    assertEquals(paused, bar.getValue());

    // The stand-in registry's lock keeps the run from getting far while the answer is handled.
    synchronized (Registry.class)
    {
      r.d.answer("Warning", "No");
    }
    Button button = WizardDriver.find(progress, Button.class);
    while (bar.getValue() == paused || !button.isEnabled())
      Thread.sleep(10);
    r.d.press(progress, cancel);
    r.d.answer("Warning", "Yes");
    r.waitForEnd(progress);
    for (String key : FinishRun.registry().stringPropertyNames())
      assertFalse(key, key.matches("ora\\..*\\.(vip|gsd|ons)"));

    String text = FinishRun.text(r.results(progress));
    assertTrue(text, text.contains(FinishRun.prkv("1045")));
    r.d.press(r.d.window(FinishRun.prkv("1043")), FinishRun.prkv("1046"));
    assertEquals(-1, r.d.result());
  }
}
