// Stand-in for the help library's Canonicalizer (oracle.help.common.util), which is not available.
package oracle.help.common.util;

/** Path and URL text helpers. */
public class Canonicalizer
{
  /** Turns backslashes into forward slashes, as URLs need. */
  public static String fixSeparators(String path)
  {
    return path.replace('\\', '/');
  }
}
