package oracle.ops.vipca;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.text.Document;

import oracle.ops.mgmt.cluster.Registry;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * Test helper for the wizard's Finish path: takes the wizard to Finish on a registry copy (plus
 * lines) and reads the progress and results dialogs. One run per test class (one per JVM).
 */
class FinishRun
{
  static final MessageBundle PRKV = MessageBundle.getMessageBundle("Prkv");
  static final MessageBundle PRKW = MessageBundle.getMessageBundle("Prkw");
  static final String HOSTS = "198.51.100.11 vip1\n198.51.100.12 vip2\n203.0.113.1 host1\n203.0.113.2 host2";

  final WizardDriver d;

  FinishRun(String... registryLines) throws Exception
  {
    d = new WizardDriver(String.join("\n", registryLines), HOSTS);
  }

  static String prkv(String key, Object... args)
  {
    return PRKV.getMessage(key, false, args);
  }

  /**
   * Goes through the pages (vip1 typed into the first row, later rows filled in from it),
   * presses Finish and returns the progress dialog.
   */
  Dialog finish() throws Exception
  {
    Frame f = d.start();
    d.press(f, "Next >");
    d.press(f, "Next >");
    d.editCell(WizardDriver.find(f, JTable.class), 0, 1, "vip1");
    d.press(f, "Next >");
    d.press(f, "Finish");
    return (Dialog) d.window(PRKW.getMessage("1001", false));
  }

  /** Waits until the progress dialog's button turns to OK (1006). */
  void waitForEnd(final Dialog progress) throws Exception
  {
    d.waitFor("the end of the run", new Callable<Boolean>()
    {
      public Boolean call() throws Exception
      {
        Button b = WizardDriver.find(progress, Button.class);
        return b.isEnabled() && PRKW.getMessage("1006", false).equals(b.getLabel());
      }
    });
  }

  /** Presses OK in the progress dialog; returns the results dialog once it shows its text. */
  Window results(Dialog progress) throws Exception
  {
    d.press(progress, PRKW.getMessage("1006", false));
    final Window results = d.window(prkv("1043"));
    d.waitFor("the results text", new Callable<Boolean>()
    {
      public Boolean call() throws Exception
      {
        // the browser is added by the dialog's own thread, so it may not be there yet
        return WizardDriver.findOrNull(results, JEditorPane.class) != null
          && text(results).contains(prkv("1043"));
      }
    });
    return results;
  }

  /** The plain text an HTML view in w shows. */
  static String text(Window w) throws Exception
  {
    Document doc = WizardDriver.find(w, JEditorPane.class).getDocument();
    return doc.getText(0, doc.getLength()).replaceAll("\\s+", " ");
  }

  /** Whether the step with this label is the current one (bold). */
  static boolean marked(Dialog progress, String step) throws Exception
  {
    Component c = WizardDriver.find(progress, step);
    return c.getFont().isBold();
  }

  static Properties registry() throws Exception
  {
    return Registry.load();
  }
}
