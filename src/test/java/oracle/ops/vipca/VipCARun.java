package oracle.ops.vipca;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import oracle.ops.vipca.resource.PrkvMsg;

/**
 * Test helper: runs VipCA in a child JVM on a copy of stubs/cluster.properties (plus extra lines),
 * resolving names only from a hosts file of its own.
 */
class VipCARun
{
  static final String HOSTS = "198.51.100.11 vip1\n198.51.100.12 vip2\n198.51.100.13 vip3\n"
    + "203.0.113.1 host1\n203.0.113.2 host2\n203.0.113.3 host3\n";

  final File dir;
  final String oh;
  String out;
  String err;

  VipCARun(File dir, String... registryLines) throws IOException
  {
    this.dir = dir;
    oh = new File(dir, "oh").getPath();
    new File(oh).mkdir();
    Files.write(new File(dir, "hosts").toPath(), HOSTS.getBytes());
    List<String> lines = new ArrayList<String>(Files.readAllLines(Paths.get("stubs/cluster.properties")));
    lines.addAll(Arrays.asList(registryLines));
    Files.write(new File(dir, "reg").toPath(), lines);
  }

  /**
   * Runs VipCA as root (user.name) with args; those starting with -D go to the JVM, after the
   * defaults. Returns the exit code.
   */
  int run(String... args) throws Exception
  {
    List<String> cmd = new ArrayList<String>(Arrays.asList(
      System.getProperty("java.home") + "/bin/java", "-Djdk.net.hosts.file=" + new File(dir, "hosts"),
      "-Dsrvm.ocr.file=" + new File(dir, "reg"), "-Duser.name=root", "-cp", System.getProperty("java.class.path")));
    List<String> vipcaArgs = new ArrayList<String>();
    for (String a : args)
      (a.startsWith("-D") ? cmd : vipcaArgs).add(a);
    cmd.add("oracle.ops.vipca.VipCA");
    cmd.addAll(vipcaArgs);
    File o = new File(dir, "out"), e = new File(dir, "err");
    Process p = new ProcessBuilder(cmd).redirectOutput(o).redirectError(e).start();
    if (!p.waitFor(60, TimeUnit.SECONDS))
    {
      p.destroyForcibly();
      fail("vipca did not end: " + cmd);
    }
    out = new String(Files.readAllBytes(o.toPath()));
    err = new String(Files.readAllBytes(e.toPath()));
    return p.exitValue();
  }

  /** run("-orahome", oh, "-silent", args...) */
  int silent(String... args) throws Exception
  {
    List<String> all = new ArrayList<String>(Arrays.asList("-orahome", oh, "-silent"));
    all.addAll(Arrays.asList(args));
    return run(all.toArray(new String[0]));
  }

  /** The registry's resource entries (keys ora.*), sorted. */
  Map<String, String> resources() throws IOException
  {
    Properties p = new Properties();
    try (Reader r = new FileReader(new File(dir, "reg")))
    {
      p.load(r);
    }
    Map<String, String> res = new TreeMap<String, String>();
    for (String k : p.stringPropertyNames())
      if (k.startsWith("ora."))
        res.put(k, p.getProperty(k));
    return res;
  }

  /** The English text of message key with its arguments. */
  static String msg(String key, Object... args)
  {
    return MessageFormat.format(new PrkvMsg().getString(key), args);
  }
}
