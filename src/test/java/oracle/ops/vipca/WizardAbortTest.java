/*
 * Drives the wizard to Finish with node2 down, so creating node2's VIP fails and an Error alert
 * naming node2 holds the run, with node1's VIP already created but stopped. Answering Abort must
 * remove both nodes' VIP entries from the registry copy. The results must show the failure text,
 * and Exit must return -1.
 */
package oracle.ops.vipca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.Properties;

import org.junit.Test;

/** A down node: its VIP create fails; Abort removes what the run created and the run fails (-1). */
public class WizardAbortTest
{
  @Test
  public void abortRollsBack() throws Exception
  {
    FinishRun r = new FinishRun("down=node2");
    Dialog progress = r.finish();
    String error = r.d.alertText("Error");
    assertTrue(error, error.contains("node2"));
    // the run waits in its first step
    assertTrue(FinishRun.marked(progress, FinishRun.prkv("1027", "2")));
    assertFalse(FinishRun.marked(progress, FinishRun.prkv("1026", "2")));
    assertEquals("stopped", FinishRun.registry().getProperty("ora.node1.vip"));

    r.d.answer("Error", "Abort");
    r.waitForEnd(progress);
    Properties reg = FinishRun.registry();
    assertNull(reg.getProperty("ora.node1.vip"));
    assertNull(reg.getProperty("ora.node2.vip"));

    String text = FinishRun.text(r.results(progress));
    assertTrue(text, text.contains(FinishRun.prkv("1045")));
    // The results join the trimmed 1059 text and the trimmed alert text with one space, so both
    // are trimmed before matching.
    assertTrue(text, text.contains(FinishRun.prkv("1059").trim() + " " + error.trim()));
    r.d.press(r.d.window(FinishRun.prkv("1043")), FinishRun.prkv("1046"));
    assertEquals(-1, r.d.result());
  }
}
