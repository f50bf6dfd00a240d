package oracle.ops.mgmt.cluster;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in helper (no counterpart in the real cluster library): the stand-in cluster registry, one
 * properties file named by the system property srvm.ocr.file. It is read afresh on every call and
 * every change is written back at once. Keys: see stubs/cluster.properties.
 */
public final class Registry
{
  public static final String FILE_PROPERTY = "srvm.ocr.file";

  private Registry()
  {
  }

  public static synchronized Properties load() throws IOException
  {
    String file = System.getProperty(FILE_PROPERTY);
    if (file == null)
      throw new IOException("The system property " + FILE_PROPERTY + " names no registry file");
    Properties p = new Properties();
    try (InputStream in = new FileInputStream(file))
    {
      p.load(in);
    }
    return p;
  }

  /** Sets key to value, or removes it when value is null, and writes the file back (sorted). */
  public static synchronized void set(String key, String value) throws IOException
  {
    final Properties p = load();
    if (value == null)
      p.remove(key);
    else
      p.setProperty(key, value);
    Properties sorted = new Properties()
    {
      @Override
      public Set<Map.Entry<Object, Object>> entrySet()
      {
        return new TreeMap<Object, Object>(p).entrySet();
      }
    };
    try (OutputStream out = new FileOutputStream(System.getProperty(FILE_PROPERTY)))
    {
      sorted.store(out, "stand-in cluster registry");
    }
  }

  /** The comma-separated entries of key, without empty ones; an empty array when absent. */
  public static String[] list(Properties p, String key)
  {
    String v = p.getProperty(key, "").trim();
    return v.length() == 0 ? new String[0] : v.split("\\s*,\\s*");
  }
}
