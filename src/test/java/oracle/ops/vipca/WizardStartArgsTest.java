package oracle.ops.vipca;

import static oracle.ops.vipca.WizardDriver.cell;
import static oracle.ops.vipca.WizardDriver.find;
import static oracle.ops.vipca.WizardDriver.msg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JTable;

import org.junit.Test;

/**
 * Started with -nodelist and -nodevips, the wizard's table holds those nodes and addresses;
 * closing the window asks before ending the program.
 */
public class WizardStartArgsTest
{
  @Test
  public void nodesFromTheCommandLineThenCloseTheWindow() throws Exception
  {
    WizardDriver d = new WizardDriver("interfaces=eth0:1\nnodes=node1,node2,node3\n"
                                      + "node.node3.hostname=203.0.113.3", "");
    Frame frame = d.start("-nodelist", "node1,node3", "-nodevips",
                          "node1/198.51.100.31/255.255.255.0,node3/203.0.113.33/255.255.255.0");
    d.press(frame, "Next >");
    d.press(frame, "Next >");
    JTable table = find(frame, JTable.class);
    assertEquals(2, table.getRowCount());
    assertEquals("node1", cell(table, 0, 0));
    assertEquals("198.51.100.31", cell(table, 0, 2));
    assertEquals("255.255.255.0", cell(table, 0, 3));
    assertEquals("node3", cell(table, 1, 0));
    assertEquals("203.0.113.33", cell(table, 1, 2));

    // closing the window asks 1040: No keeps the wizard, Yes ends the program
    d.close(frame);
    assertEquals(msg("1040"), d.alertText("Warning"));
    d.answer("Warning", "No");
    assertTrue(frame.isShowing());
    assertFalse(d.hasEnded());
    d.close(frame);
    d.answer("Warning", "Yes");
    d.waitFor("the program to end", () -> d.hasEnded() && !frame.isShowing());
  }
}
