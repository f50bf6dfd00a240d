/*
 * Draws a 10 by 10 step marker that stays blank until showImage is called. After that it paints
 * its current check image stretched to its full size. setImageToDoneCheck swaps in the done image,
 * which is drawn the same way.
 */
package oracle.ops.wizardext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;

class Arrow extends LWComponent {
    private Image m_image =
      ImageUtils.getImageResource(this.getClass(), "images/check.gif");
    /**
     * Stays false until showImage, so a new marker paints nothing.
     */
    private boolean m_bShowImage = false;

    public Dimension getMinimumSize() {
        return new Dimension(10, 10);    
    }

    public void showImage() {
         m_bShowImage = true;
    }
   
        
    public Dimension getPreferredSize() {
       return new Dimension(10, 10);    
    }

    public void paintInterior(Graphics g) {
       if (m_bShowImage) 
       {
          g.drawImage(m_image, 0, 0, getSize().width, getSize().height, this);
          g.setColor(Color.black);
       }    
    }
    
    //Set checkmark image to done
    public void setImageToDoneCheck()
    {
        m_image = ImageUtils.getImageResource(this.getClass(), "images/checkdone.gif");
    }
}
