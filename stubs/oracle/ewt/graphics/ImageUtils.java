// Stand-in for the EWT toolkit's ImageUtils (oracle.ewt.graphics), which is not available: Class.getResource and the AWT toolkit.
package oracle.ewt.graphics;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/** Image loading helpers. */
public class ImageUtils
{
  /**
   * Loads the image resource named relative to the class (as Class.getResource), waiting until
   * it is loaded; null when there is no such resource.
   */
  public static Image getImageResource(Class<?> c, String name)
  {
    URL url = c.getResource(name);
    return (url == null) ? null : new ImageIcon(url).getImage();
  }
}
