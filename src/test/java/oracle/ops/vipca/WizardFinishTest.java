package oracle.ops.vipca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Properties;

import javax.swing.JProgressBar;

import org.junit.Test;

/**
 * Finish: the progress dialog runs all six steps, the results dialog reports success and opens its
 * help beside it, Exit ends with 0.
 */
public class WizardFinishTest
{
  @Test
  public void finishCreatesAndStartsEverything() throws Exception
  {
    FinishRun r = new FinishRun();
    Dialog progress = r.finish();
    r.waitForEnd(progress);
    // the run has moved past its last step, so that step is no longer the current one
    assertFalse(FinishRun.marked(progress, FinishRun.prkv("1042", "2")));
    JProgressBar bar = WizardDriver.find(progress, JProgressBar.class);
    assertEquals(bar.getMaximum(), bar.getValue());

    Properties reg = FinishRun.registry();
    for (String node : new String[] { "node1", "node2" })
      for (String app : new String[] { "vip", "gsd", "ons" })
        assertEquals(node + app, "running", reg.getProperty("ora." + node + "." + app));
    assertEquals("vip2/198.51.100.12/255.255.255.0/eth0|eth1", reg.getProperty("ora.node2.vip.address"));

    Window results = r.results(progress);
    String text = FinishRun.text(results);
    assertTrue(text, text.contains(FinishRun.prkv("1044")));
    assertTrue(text, text.contains("node2 vip2 198.51.100.12 255.255.255.0"));

    // Help opens the results topic in a window that closes while the results dialog stays open
    Window help = r.d.help(results, FinishRun.prkv("1047"), "racgvipca_results");
    r.d.close(help);
    assertFalse(help.isShowing());
    assertTrue(results.isShowing());
    r.d.press(results, FinishRun.prkv("1046"));
    assertEquals(0, r.d.result());
  }
}
