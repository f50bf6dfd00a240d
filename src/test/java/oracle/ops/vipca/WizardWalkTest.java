package oracle.ops.vipca;

import static oracle.ops.vipca.WizardDriver.cell;
import static oracle.ops.vipca.WizardDriver.find;
import static oracle.ops.vipca.WizardDriver.msg;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.List;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.Document;

import oracle.ewt.graphics.ImageUtils;

import org.junit.Test;

/**
 * Walks the wizard from Welcome to Summary and back: what each page shows, the interface choice,
 * entering the VIPs, the help topic of each page, and Cancel.
 */
public class WizardWalkTest
{
  private WizardDriver m_d;
  private Frame m_frame;

  @Test
  public void walkThePagesAndCancel() throws Exception
  {
    m_d = new WizardDriver("interfaces=eth0|d1:1,eth1:1",
                           "198.51.100.11 vip1\n198.51.100.12 vip2");
    m_frame = m_d.start();
    CAData data = CAData.getInstance();

    // Welcome: title, image and label
    assertEquals(msg("1000"), m_frame.getTitle());
    page("1001", "welcome.gif");
    help("racgvipca_welcome");

    // Network Interfaces: the encoded eth0|d1 shows as eth0.1; all selected
    m_d.press(m_frame, "Next >");
    page("1003", "network.gif");
    List list = find(m_frame, List.class);
    assertArrayEquals(new String[] { "eth0.1", "eth1" }, list.getItems());
    assertArrayEquals(list.getItems(), list.getSelectedItems());
    help("racgvipca_interfaces");
    m_d.press(m_frame, msg("1008"));
    assertEquals(0, list.getSelectedItems().length);
    m_d.press(m_frame, "Next >");
    assertEquals(msg("1013"), m_d.alertText("Error"));
    m_d.answer("Error", "OK");
    page("1003", "network.gif");
    m_d.press(m_frame, msg("1007"));
    assertArrayEquals(list.getItems(), list.getSelectedItems());
    m_d.press(m_frame, msg("1008"));
    m_d.click(list, 20, 10);
    assertArrayEquals(new String[] { "eth0.1" }, list.getSelectedItems());
    m_d.press(m_frame, "Next >");
    assertArrayEquals(new String[] { "eth0|d1" }, data.getInterfaces());

    // Virtual IPs: an address fills its name and the next row; a netmask goes to every row
    page("1005", "vip.gif");
    help("racgvipca_ranges");
    JTable table = find(m_frame, JTable.class);
    assertEquals("node1", cell(table, 0, 0));
    assertEquals("node2", cell(table, 1, 0));
    m_d.editCell(table, 0, 2, "198.51.100.11");
    assertRow(table, 0, "vip1", "198.51.100.11", "255.255.255.0");
    assertRow(table, 1, "vip2", "198.51.100.12", "255.255.255.0");
    // an emptied netmask puts the default back and keeps the row's name and address
    m_d.editCell(table, 1, 3, "");
    assertRow(table, 1, "vip2", "198.51.100.12", "255.255.255.0");
    m_d.editCell(table, 0, 3, "255.255.0");
    assertEquals(msg("1019", "255.255.0"), m_d.alertText("Error"));
    m_d.answer("Error", "OK");
    m_d.press(m_frame, "Next >");
    assertEquals(msg("1019", "255.255.0"), m_d.alertText("Error"));
    m_d.answer("Error", "OK");
    page("1005", "vip.gif");
    assertEquals(null, data.getIPAddress("node1"));
    m_d.editCell(table, 0, 3, "255.255.252.0");
    assertRow(table, 1, "vip2", "198.51.100.12", "255.255.252.0");
    m_d.press(m_frame, "Next >");
    assertEquals("vip1", data.getIPName("node1"));
    assertEquals("198.51.100.12", data.getIPAddress("node2"));
    assertEquals("255.255.252.0", data.getIPNetmask("node2"));

    // Summary: nodes, interfaces and the table of node, name, address and netmask
    page("1020", "summary.gif");
    help("racgvipca_summary");
    Document doc = find(m_frame, JEditorPane.class).getDocument();
    String summary = doc.getText(0, doc.getLength()).replaceAll("\\s+", " ");
    assertTrue(summary, summary.contains(msg("1021")));
    assertTrue(summary, summary.contains(msg("1022") + "node1,node2"));
    assertTrue(summary, summary.contains(msg("1023") + "eth0.1"));
    assertTrue(summary, summary.contains("node1 vip1 198.51.100.11 255.255.252.0"));
    assertTrue(summary, summary.contains("node2 vip2 198.51.100.12 255.255.252.0"));

    // Back: the pages show again what CAData holds
    m_d.press(m_frame, "< Back");
    page("1005", "vip.gif");
    table = find(m_frame, JTable.class);
    assertRow(table, 0, "vip1", "198.51.100.11", "255.255.252.0");
    assertRow(table, 1, "vip2", "198.51.100.12", "255.255.252.0");
    m_d.press(m_frame, "< Back");
    page("1003", "network.gif");
    assertArrayEquals(new String[] { "eth0.1" }, list.getSelectedItems());

    // Cancel asks 1040: No keeps the wizard, Yes ends the program
    m_d.press(m_frame, "Cancel");
    assertEquals(msg("1040"), m_d.alertText("Warning"));
    m_d.answer("Warning", "No");
    page("1003", "network.gif");
    m_d.press(m_frame, "Cancel");
    m_d.answer("Warning", "Yes");
    m_d.waitFor("the program to end", () -> m_d.hasEnded() && !m_frame.isShowing());
  }

  /** The wizard shows the page with this label (a message key) and image. */
  private void page(String labelKey, String image) throws Exception
  {
    m_d.waitFor("page " + msg(labelKey), () -> WizardDriver.findOrNull(m_frame, msg(labelKey)) != null);
    ImageIcon icon = (ImageIcon) find(m_frame, JLabel.class).getIcon();
    assertSame(ImageUtils.getImageResource(VipCA.class, "images/" + image), icon.getImage());
  }

  /** Help opens the help window on this topic's page; the window is then closed. */
  private void help(String topic) throws Exception
  {
    m_d.close(m_d.help(m_frame, "Help", topic));
  }

  private static void assertRow(JTable t, int row, String name, String address, String netmask)
    throws Exception
  {
    assertEquals(name, cell(t, row, 1));
    assertEquals(address, cell(t, row, 2));
    assertEquals(netmask, cell(t, row, 3));
  }
}
