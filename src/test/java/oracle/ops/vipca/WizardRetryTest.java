package oracle.ops.vipca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.Properties;

import oracle.ops.mgmt.cluster.Registry;
import org.junit.Test;

/** A down node: its VIP create fails; Retry once the node is up goes on and the run succeeds. */
public class WizardRetryTest
{
  @Test
  public void retryAfterNodeIsUp() throws Exception
  {
    FinishRun r = new FinishRun("down=node2");
    Dialog progress = r.finish();
    r.d.alertText("Error");
    Registry.set("down", null);
    r.d.answer("Error", "Retry");
    r.waitForEnd(progress);
    Properties reg = FinishRun.registry();
    for (String app : new String[] { "vip", "gsd", "ons" })
      assertEquals(app, "running", reg.getProperty("ora.node2." + app));

    String text = FinishRun.text(r.results(progress));
    assertTrue(text, text.contains(FinishRun.prkv("1044")));
    r.d.press(r.d.window(FinishRun.prkv("1043")), FinishRun.prkv("1046"));
    assertEquals(0, r.d.result());
  }
}
