// Stand-in for the Bali share library's ClassLoaderUtils (oracle.bali.share.util), which is not available.
package oracle.bali.share.util;

/** Class loader helpers. */
public class ClassLoaderUtils
{
  /** The current thread's context class loader, or null. */
  public static ClassLoader getContextClassLoader()
  {
    return Thread.currentThread().getContextClassLoader();
  }
}
