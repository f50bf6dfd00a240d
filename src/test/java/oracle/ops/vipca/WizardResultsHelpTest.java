package oracle.ops.vipca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JEditorPane;

import org.junit.Test;

/** Help in the results dialog shows the results topic. */
public class WizardResultsHelpTest
{
  @Test
  public void helpShowsResultsTopic() throws Exception
  {
    FinishRun r = new FinishRun();
    Dialog progress = r.finish();
    r.waitForEnd(progress);
    Window results = r.results(progress);
    r.d.press(results, FinishRun.prkv("1047"));
    JEditorPane page = WizardDriver.find(r.d.window("Help"), JEditorPane.class);
    assertTrue(String.valueOf(page.getPage()), page.getPage().getPath().endsWith("/racgvipca_results.html"));
    r.d.press(results, FinishRun.prkv("1046"));
    assertEquals(0, r.d.result());
  }
}
