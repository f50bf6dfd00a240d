package oracle.ops.vipca;

import static oracle.ops.vipca.WizardDriver.cell;
import static oracle.ops.vipca.WizardDriver.find;
import static oracle.ops.vipca.WizardDriver.msg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;

import org.junit.Test;

/**
 * The VIP table with three nodes, node1 already having a VIP: the locked row, what entering and
 * selecting cells fills in, Clear and Clear all, and the checks that keep Next on the page.
 */
public class VipEntryTest
{
  private WizardDriver m_d;
  private Frame m_frame;
  private JTable m_table;

  @Test
  public void enterAndCheckTheAddresses() throws Exception
  {
    m_d = new WizardDriver("interfaces=eth0:1\nnodes=node1,node2,node3\n"
                           + "node.node3.hostname=203.0.113.3\nora.node1.vip=running\n"
                           + "ora.node1.vip.address=vip9/198.51.100.9/255.255.255.0/eth0",
                           "198.51.100.9 vip9\n198.51.100.10 vip10\n198.51.100.12 vip12\n"
                           + "198.51.100.13 vip13");
    m_frame = m_d.start();
    m_d.press(m_frame, "Next >");
    m_d.press(m_frame, "Next >");
    m_table = find(m_frame, JTable.class);
    CAData data = CAData.getInstance();

    // node1's VIP is shown greyed and locked; so is the shared netmask
    assertRow(0, "node1", "vip9", "198.51.100.9");
    assertRow(1, "node2", "", "");
    assertRow(2, "node3", "", "");
    assertEquals(Color.lightGray, background(0, 2));
    assertEquals(Color.lightGray, background(1, 3));
    m_d.editCell(m_table, 0, 2, "198.51.100.50");
    assertRow(0, "node1", "vip9", "198.51.100.9");

    // selecting an empty cell below proposes the row above plus one; taking it fills the rest
    m_d.clickCell(m_table, 1, 2);
    assertRow(1, "node2", "vip10", "198.51.100.10");
    m_d.type("\n");
    assertRow(2, "node3", "198.51.100.11", "198.51.100.11");

    // Clear empties the selected row; Next then names the node without an address
    m_d.press(m_frame, msg("1037"));
    assertRow(1, "node2", "", "");
    next(msg("1014", "node2"));

    // each wrong entry is refused with its alert and leaves the row empty
    refused(2, "198.51.100", msg("1018", "198.51.100"));
    refused(2, "203.0.113.2", msg("1068", "203.0.113.2", "node2"));
    refused(2, "203.0.113.1", msg("1069", "203.0.113.1", "node1", "node2"));
    refused(2, "198.51.100.11", msg("1039", "198.51.100.11"));
    refused(1, "nosuch", msg("1016", "nosuch"));

    // a name fills its address
    m_d.editCell(m_table, 1, 1, "vip12");
    assertRow(1, "node2", "vip12", "198.51.100.12");

    // Clear all empties every row that can change; an address then fills the following rows
    m_d.press(m_frame, msg("1038"));
    assertRow(0, "node1", "vip9", "198.51.100.9");
    assertRow(1, "node2", "", "");
    assertRow(2, "node3", "", "");
    m_d.editCell(m_table, 1, 2, "198.51.100.12");
    assertRow(1, "node2", "vip12", "198.51.100.12");
    assertRow(2, "node3", "vip13", "198.51.100.13");

    m_d.press(m_frame, "Next >");
    m_d.waitFor("the summary", () -> WizardDriver.findOrNull(m_frame, msg("1020")) != null);
    assertEquals("198.51.100.9", data.getIPAddress("node1"));
    assertTrue(data.isVIPConfigured("node1"));
    assertEquals("vip12", data.getIPName("node2"));
    assertEquals("198.51.100.13", data.getIPAddress("node3"));
    assertEquals("255.255.255.0", data.getIPNetmask("node3"));
  }

  /** Next shows this alert and the page stays. */
  private void next(String alert) throws Exception
  {
    m_d.press(m_frame, "Next >");
    assertEquals(alert, m_d.alertText("Error"));
    m_d.answer("Error", "OK");
    assertNotNull(WizardDriver.findOrNull(m_frame, msg("1005")));
  }

  /** Entering text in node2's column col shows the alert and empties the row. */
  private void refused(int col, String text, String alert) throws Exception
  {
    m_d.editCell(m_table, 1, col, text);
    assertEquals(alert, m_d.alertText("Error"));
    m_d.answer("Error", "OK");
    assertRow(1, "node2", "", "");
  }

  private void assertRow(int row, String node, String name, String address) throws Exception
  {
    assertEquals(node, cell(m_table, row, 0));
    assertEquals(name, cell(m_table, row, 1));
    assertEquals(address, cell(m_table, row, 2));
  }

  /** The background a cell is drawn with. */
  private Color background(int row, int col) throws Exception
  {
    AtomicReference<Color> c = new AtomicReference<Color>();
    EventQueue.invokeAndWait(() ->
      c.set(m_table.prepareRenderer(m_table.getCellRenderer(row, col), row, col).getBackground()));
    return c.get();
  }
}
