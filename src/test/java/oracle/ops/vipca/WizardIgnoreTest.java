/*
 * Runs Finish with node2 down and its vip, gsd and ons entries already present but stopped, so
 * each start on node2 fails. The run goes on past every failure that is ignored, and Exit still
 * returns 0.
 */
package oracle.ops.vipca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/** A down node whose resources exist but are stopped: each start fails; Ignore goes on, the results list the errors. */
public class WizardIgnoreTest
{
  @Test
  public void ignoreFailedStarts() throws Exception
  {
    FinishRun r = new FinishRun("down=node2", "ora.node2.vip=stopped", "ora.node2.gsd=stopped",
                                "ora.node2.ons=stopped", "ora.node2.vip.address=vip2/198.51.100.12/255.255.255.0/eth0");
    Dialog progress = r.finish();
    List<String> errors = new ArrayList<String>();
    // One Warning comes for each stopped node2 resource, three in all. Each text is kept so the
    // results can be checked against it, and each Warning is answered with Ignore.
    for (int i = 0; i < 3; i++)
    {
      errors.add(r.d.alertText("Warning"));
      r.d.answer("Warning", "Ignore");
    }
    r.waitForEnd(progress);
    // node1's resources end up running while node2's VIP stays stopped, because its failed start
    // was ignored.
    Properties reg = FinishRun.registry();
    assertEquals("running", reg.getProperty("ora.node1.ons"));
    assertEquals("stopped", reg.getProperty("ora.node2.vip"));

    String text = FinishRun.text(r.results(progress));
    assertTrue(text, text.contains(FinishRun.prkv("1059")));
    for (String error : errors)
      assertTrue(text, text.contains(error.split("\n")[0].trim()));
    r.d.press(r.d.window(FinishRun.prkv("1043")), FinishRun.prkv("1046"));
    assertEquals(0, r.d.result());
  }
}
