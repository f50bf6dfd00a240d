package oracle.ops.wizardext;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.bali.share.util.ClassLoaderUtils;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class is used to choose upon which version of the oracle_ice jar is accessible.
 * The oracle_ice jar will be used if present, otherwise the oracle_ice5 jar.
 */
public class OHJClassLoader
{
  private static final String _ICE_BROWSER_PREFIX = "oracle.help.htmlBrowser.ICE";
  private static final String _ICE_BROWSER_NAME = "oracle.help.htmlBrowser.ICEBrowser";
  private static final String _ICE_BROWSER_PATH_PREFIX = "oracle/help/htmlBrowser/ICE";
  private static final String ICE_JAR = "oracle_ice.jar";
  private static final String ICE5_JAR = "oracle_ice5.jar";


  /**
   * Loads the ICEBrowser class, and returns it reference.
   * @param ohome absolute path of Oracle Home.
   * @return Reference to Class that implements ICEBrowser interface.
   * @exception Exception Thrown if the Class can't be found
   */
  public static Class loadIceBrowserClass(String ohome) throws Exception
  {
    URL jarUrl = null;
    // oracle_ice.jar is preferred; otherwise the ice5 path is used without checking that it
    // exists.
    String iceJarPath = ohome + File.separator + "jlib" + File.separator + ICE_JAR;
    String ice5JarPath = ohome + File.separator + "jlib" + File.separator + ICE5_JAR;

    if (new File(iceJarPath).exists()){
    	jarUrl = (new File(iceJarPath).toURL());
    } else {
    	jarUrl = (new File(ice5JarPath).toURL()); // assume it is at least here.
    }

    Trace.out("jarUrl = "+jarUrl);


    ClassLoader parent = ClassLoaderUtils.getContextClassLoader();

    // Falls back to this class's own loader when the thread has no context loader.
    if (parent == null) parent = OHJClassLoader.class.getClassLoader();
    ClassLoader loader = new OHJClassLoader.Loader(jarUrl, parent);

    return loader.loadClass(_ICE_BROWSER_NAME);
  }

  private static class Loader extends URLClassLoader
  {
    public Loader(URL jarUrl, ClassLoader parent)
    {
      super(new URL[] { jarUrl }, parent);
    }

    protected Class loadClass(String name, boolean resolve)
      throws ClassNotFoundException
    {



      try
      {

        // Classes under the ICE prefix are read from the parent's resources but defined by this
        // loader, so classes they reference resolve through this loader and the chosen jar.
        // Example: oracle.help.htmlBrowser.ICEBrowser gives suffix Browser and resource
        // oracle/help/htmlBrowser/ICEBrowser.class.
        if (name.startsWith(_ICE_BROWSER_PREFIX))
        {
          String suffix = "";
          if (name.length() > _ICE_BROWSER_PREFIX.length())
            suffix = suffix+(name.substring(_ICE_BROWSER_PREFIX.length()));

          InputStream in =
            this.getParent().getResourceAsStream(_ICE_BROWSER_PATH_PREFIX+suffix+".class");

          // A class with no such resource falls through to normal parent-first loading.
          if (in != null)
          {
            in = new BufferedInputStream(in);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int curValue;

            while ((curValue = in.read()) > -1)
              baos.write(curValue);
            in.close();

            byte[] array = baos.toByteArray();
            Class c = defineClass(name, array, 0, array.length);

            if (resolve)
              resolveClass(c);

            return c;
          }
        }
        else if (name.startsWith("ice."))
        {
          // ice. classes are searched in the jar before the parent; one missing from the jar
          // raises ClassNotFoundException here instead of reaching the parent.
          Class found = findClass(name);
          if (found != null) {
              if (resolve) resolveClass(found);
              return(found);
          }
        }
      }
      catch (IOException ioe)
      {}

      return super.loadClass(name, resolve);
    }
  }

  private OHJClassLoader()
  {  }
}
