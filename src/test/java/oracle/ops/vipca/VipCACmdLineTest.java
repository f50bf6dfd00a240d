/*
 * Runs the VIP configuration assistant's command line through VipCARun and checks the exit code (0
 * on success, 255 on refusal or failure), standard output and error against texts built by msg,
 * and the VIP, GSD and ONS entries left in the registry. Each test starts from the registry lines
 * it passes to vipca() and covers one behaviour, from usage errors to rollback, the trace log and
 * German messages.
 */
package oracle.ops.vipca;

import static oracle.ops.vipca.VipCARun.msg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import oracle.ops.vipca.resource.PrkvMsg_de;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The -help and -silent jobs, each run as a child process on a copy of the example registry. */
public class VipCACmdLineTest
{
  /**
   * Each vipca() call asks this rule for a new folder, so every VipCARun in a test works in a
   * folder of its own.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  static final String M = "255.255.255.0";
  /**
   * A1 and A2 are the stored form the tests expect for a VIP address: the given name twice, then
   * netmask and interface, as shortFormTakesTheDefaultNetmask shows with vip2 becoming
   * vip2/vip2/M/.
   */
  static final String A1 = "198.51.100.11/198.51.100.11/" + M + "/eth0";
  static final String A2 = "198.51.100.12/198.51.100.12/" + M + "/eth0";
  static final String NODEVIPS = "node1/198.51.100.11/" + M + "/eth0,node2/198.51.100.12/" + M + "/eth0";
  static final String USAGE = "vipca [ -silent ] -nodelist";

  private VipCARun vipca(String... registryLines) throws IOException
  {
    return new VipCARun(tmp.newFolder(), registryLines);
  }

  /** The registry entries of a VIP (with its address), GSD and ONS in state, per node. */
  private static Map<String, String> apps(String state, String... nodeAndAddress)
  {
    Map<String, String> m = new TreeMap<String, String>();
    // Reads the arguments in pairs, so apps("running", "node1", A1) gives four entries:
    // ora.node1.vip and its .address, ora.node1.gsd and ora.node1.ons.
    for (int i = 0; i < nodeAndAddress.length; i += 2)
    {
      String r = "ora." + nodeAndAddress[i];
      m.put(r + ".vip", state);
      m.put(r + ".vip.address", nodeAndAddress[i + 1]);
      m.put(r + ".gsd", state);
      m.put(r + ".ons", state);
    }
    return m;
  }

  @Test
  public void helpAndArgumentErrors() throws Exception
  {
    VipCARun v = vipca();
    assertEquals(v.err, 0, v.run("-orahome", v.oh, "-help"));
    assertTrue(v.out, v.out.startsWith(USAGE) && v.out.contains("Note: vipFile"));
    // no -orahome; an unknown option; -orahome whose value is missing (the next word is an option)
    String[][] cases = {{"-help"}, {"-orahome", v.oh, "-bogus"}, {"-orahome", "-help"}};
    String[] shown = {"-orahome", "-bogus", "-orahome"};
    for (int i = 0; i < cases.length; i++)
    {
      // Each bad command line must exit 255, name the offending option on standard error and still
      // print the usage text.
      assertEquals(Arrays.toString(cases[i]), 255, v.run(cases[i]));
      assertTrue(v.err, v.err.contains(shown[i]));
      assertTrue(v.out, v.out.startsWith(USAGE));
    }
  }

  @Test
  public void nodeVipsCreateAndStartAllThenARerunChangesNothing() throws Exception
  {
    VipCARun v = vipca();
    assertEquals(v.err, 0, v.silent("-nodelist", "node1,node2", "-nodevips", NODEVIPS));
    assertEquals(apps("running", "node1", A1, "node2", A2), v.resources());
    // each of the six steps once, in order, then the end; no trace on standard output
    String[] lines = v.out.split("\n");
    // Six step lines plus the final line; the first step line carries msg 1027 and the sixth msg
    // 1042, both with argument 2, and the last reads 100% done.
    assertEquals(v.out, 7, lines.length);
    assertTrue(v.out, lines[0].startsWith(msg("1027", "2")) && lines[5].startsWith(msg("1042", "2")));
    assertEquals("100% done", lines[6]);

    assertEquals(v.err, 0, v.silent("-nodelist", "node1,node2", "-nodevips", NODEVIPS));
    assertEquals(apps("running", "node1", A1, "node2", A2), v.resources());
    // The rerun leaves the registry as it was, and its first line shows 1027 with 0 where the
    // first run showed 2.
    assertTrue(v.out, v.out.startsWith(msg("1027", "0")));
  }

  @Test
  public void shortFormTakesTheDefaultNetmask() throws Exception
  {
    VipCARun v = vipca();
    assertEquals(v.err, 0, v.silent("-nodelist", "node1,node2", "-nodevips", "node1/198.51.100.11,node2/vip2"));
    Map<String, String> r = v.resources();
    // Only the prefix is compared, so the interface chosen for a short entry is not checked;
    // node2's entry gives the name vip2 rather than an address.
    assertTrue(r.toString(), r.get("ora.node1.vip.address").startsWith("198.51.100.11/198.51.100.11/" + M + "/"));
    assertTrue(r.toString(), r.get("ora.node2.vip.address").startsWith("vip2/vip2/" + M + "/"));
    assertEquals("running", r.get("ora.node2.ons"));
  }

  @Test
  public void vipFileGivesTheSameResult() throws Exception
  {
    VipCARun v = vipca();
    File f = new File(v.dir, "vips");
    Files.write(f.toPath(), Arrays.asList("node1=198.51.100.11/" + M + "/eth0", "node2=198.51.100.12/" + M + "/eth0"));
    assertEquals(v.err, 0, v.silent("-nodelist", "node1,node2", "-vipfile", f.getPath()));
    assertEquals(apps("running", "node1", A1, "node2", A2), v.resources());
  }

  @Test
  public void addVipsTakesAnExistingVipsNetmaskAndInterfaces() throws Exception
  {
    String vip1 = "198.51.100.11/198.51.100.11/255.255.0.0/eth0";
    VipCARun v = vipca("nodes=node1,node2,node3", "node.node3.hostname=203.0.113.3",
                       "ora.node1.vip=running", "ora.node1.vip.address=" + vip1);
    assertEquals(v.err, 0, v.silent("-addvips", "node3/198.51.100.13"));
    Map<String, String> expected = apps("running", "node3", "198.51.100.13/198.51.100.13/255.255.0.0/eth0");
    expected.put("ora.node1.vip", "running");
    expected.put("ora.node1.vip.address", vip1);
    assertEquals(expected, v.resources());
    // a value with no entry leaves node2 without a VIP: 1014, no stack trace
    assertEquals(255, v.silent("-addvips", ","));
    assertTrue(v.err, v.err.contains(msg("1014", "node2")) && !v.err.contains("Exception"));

    VipCARun none = vipca("nodes=node1,node2,node3", "node.node3.hostname=203.0.113.3");
    new File(none.oh, "cfgtoollogs").mkdir();
    // With no VIP in the registry to copy from, the run fails with 1066 naming the log under the
    // cfgtoollogs folder made just before, and creates nothing.
    assertEquals(255, none.silent("-addvips", "node3/198.51.100.13"));
    String log = new File(none.oh, "cfgtoollogs/vipca/vipca.log").getPath();
    assertTrue(none.err, none.err.contains(msg("1066", log)));
    assertTrue(none.resources().isEmpty());
  }

  @Test
  public void inputErrorsAreShownAndCreateNothing() throws Exception
  {
    // node1's host name comes from its running GSD, node2's from ClusterInfo
    VipCARun v = vipca("ora.node1.gsd=running");
    String n1 = "node1/198.51.100.11/" + M + "/";
    String n2 = ",node2/198.51.100.12/" + M + "/eth0";
    // Each row changes one thing: node9 in the list, node1 twice, node1 with no address, the
    // address nosuch, a three-part netmask, eth9, eth0|eth1, eth1 for both nodes, a 203.0.113
    // address, node2's VIP for node1, node2 left out.
    String[][] cases = { // nodelist, nodevips, message key, its arguments
      {"node1,node9", NODEVIPS, "1060", "node9"},
      {"node1,node1", n1 + "eth0", "1073", "node1"},
      {"node1,node2", "node1" + n2, "1072"},
      {"node1,node2", "node1/nosuch/" + M + "/eth0" + n2, "1061", "nosuch"},
      {"node1,node2", "node1/198.51.100.11/255.255.0/eth0" + n2, "1062", "255.255.0"},
      {"node1,node2", n1 + "eth9" + n2, "1063", "eth9"},
      {"node1,node2", n1 + "eth0|eth1" + n2, "1070"},
      {"node1,node2", n1 + "eth1,node2/198.51.100.12/" + M + "/eth1", "1074", "eth1"},
      {"node1,node2", "node1/203.0.113.1/" + M + "/eth0" + n2, "1068", "203.0.113.1", "node1"},
      {"node1,node2", "node1/203.0.113.2/" + M + "/eth0" + n2, "1069", "203.0.113.2", "node2", "node1"},
      {"node1,node2", "node1/198.51.100.12/" + M + "/eth0" + n2, "1039", "198.51.100.12"},
      {"node1,node2", n1 + "eth0", "1014", "node2"},
    };
    for (String[] c : cases)
    {
      assertEquals(c[2], 255, v.silent("-nodelist", c[0], "-nodevips", c[1]));
      Object[] args = Arrays.copyOfRange(c, 3, c.length);
      assertTrue(c[2] + ": " + v.err, v.err.contains(msg(c[2], args)));
      // Every failed run must leave only the GSD entry the registry started with.
      assertEquals(c[2], "{ora.node1.gsd=running}", v.resources().toString());
    }
    // the same checks before the wizard starts: the message, no stack trace, no window
    assertEquals(v.err, 255, v.run("-orahome", v.oh, "-nodelist", "node1,node2", "-nodevips", cases[3][1]));
    assertTrue(v.err, v.err.contains(msg("1061", "nosuch")) && !v.err.contains("Exception"));
  }

  @Test
  public void nonRootIsRefusedUnlessTheCheckIsOff() throws Exception
  {
    VipCARun v = vipca();
    // The run as someone is refused with 1064 and creates nothing; adding
    // srvm.vip.no_root_check=true lets the same run through.
    assertEquals(255, v.silent("-Duser.name=someone", "-nodelist", "node1,node2", "-nodevips", NODEVIPS));
    assertTrue(v.err, v.err.contains(msg("1064")));
    assertTrue(v.resources().isEmpty());
    assertEquals(v.err, 0, v.silent("-Duser.name=someone", "-Dsrvm.vip.no_root_check=true",
                                    "-nodelist", "node1,node2", "-nodevips", NODEVIPS));
    assertEquals(apps("running", "node1", A1, "node2", A2), v.resources());
  }

  @Test
  public void aFailedCreateRemovesOnlyWhatTheRunCreated() throws Exception
  {
    // Both VIPs exist, so the run creates node1's GSD, then fails on node2's.
    VipCARun v = vipca("down=node2", "ora.node1.vip=stopped", "ora.node1.vip.address=" + A1,
                       "ora.node2.vip=stopped", "ora.node2.vip.address=" + A2);
    Map<String, String> before = v.resources();
    // Exit 255 with node2's GSD named on error, and the registry equals its state before the run:
    // node1's new GSD is gone while both VIPs that were there remain.
    assertEquals(255, v.silent("-nodelist", "node1,node2", "-nodevips", NODEVIPS));
    assertTrue(v.err, v.err.contains("ora.node2.gsd"));
    assertEquals(before, v.resources());
  }

  @Test
  public void aFailedStartIsIgnored() throws Exception
  {
    VipCARun v = vipca("down=node2", "ora.node2.vip=stopped", "ora.node2.vip.address=" + A2,
                       "ora.node2.gsd=stopped", "ora.node2.ons=stopped");
    // node2 is down, so starting its VIP and ONS fails, yet the run exits 0; node2's entries stay
    // stopped while node1's are created and running.
    assertEquals(v.err, 0, v.silent("-nodelist", "node1,node2", "-nodevips", NODEVIPS));
    assertTrue(v.err, v.err.contains("ora.node2.vip") && v.err.contains("ora.node2.ons"));
    Map<String, String> expected = apps("running", "node1", A1);
    expected.putAll(apps("stopped", "node2", A2));
    assertEquals(expected, v.resources());
  }

  @Test
  public void traceGoesToCfgtoollogs() throws Exception
  {
    VipCARun v = vipca();
    // With cfgtoollogs present the trace goes to vipca/vipca.log beneath it; the run, missing
    // node2, must leave processArgs and message 1014 there.
    new File(v.oh, "cfgtoollogs").mkdir();
    assertEquals(255, v.silent("-nodelist", "node1,node2", "-nodevips", "node1/198.51.100.11/" + M + "/eth0"));
    String log = new String(Files.readAllBytes(new File(v.oh, "cfgtoollogs/vipca/vipca.log").toPath()));
    assertTrue(log, log.contains("VIPCA: processArgs") && log.contains(msg("1014", "node2")));
  }

  @Test
  public void germanMessagesComeFromPrkvMsgDe() throws Exception
  {
    VipCARun v = vipca();
    assertEquals(255, v.silent("-Duser.language=de", "-Duser.name=someone", "-nodelist", "node1,node2",
                               "-nodevips", NODEVIPS));
    // The expected text is read straight from PrkvMsg_de, so it matches whatever that bundle holds
    // for 1064.
    assertTrue(v.err, v.err.contains(new PrkvMsg_de().getString("1064")));
  }
}
