/*
 * Provides the first wizard page, which VipCAWizard adds before all others. The constructor sets a
 * banner image and a localized label, `onCreatePage` lays a single word-wrapped introduction text
 * over the content panel, and `isStep` reports false. The `initializePage` and `validate` hooks
 * only trace, and `validate` always accepts, so this page never blocks moving on.
 */
package oracle.ops.vipca;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.ConstrainedMultiLineLabel;
import oracle.ops.wizardext.WizardPageExt;

public class WelcomePage extends WizardPageExt 
{
   private static MessageBundle s_messageBundle = 
      MessageBundle.getMessageBundle("Prkv");

   /**
    * Per-instance field resolved relative to this class through `getClass()`; it is initialized
    * before the constructor body runs, so the constructor's trace can already print it.
    */
   private final Image IMAGE = ImageUtils.getImageResource(getClass(),"images/welcome.gif"); // NOTRANS

   public WelcomePage() {
      Trace.out(this + " <init>() called image=" + IMAGE);
      setImage(IMAGE);
      setLabel(s_messageBundle.getMessage("1001", false));
   } 

   @Override
   protected boolean isStep() {
      return false;
   }

   @Override
   protected void onCreatePage() {
      Trace.out(this + " onCreatePage() called");
      EwtComponent contentPanel = (EwtComponent) getInteractiveArea();
      setHelpTopic("racgvipca_welcome");
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      // The layout must be installed before `addComponent` is called; the `BOTH`, `REMAINDER` and
      // 1.0 weight values passed there let the one label fill the whole panel from its top-left
      // corner.
      contentPanel.setLayout(gbl);
      
      // info label at top
      addComponent(new ConstrainedMultiLineLabel(
                       WordWrapper.getTextWrapper(),
                       s_messageBundle.getMessage("1002", false)),
                   contentPanel, gbl, gbc,
                   GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 
                   GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                   GridBagConstraints.REMAINDER, 1, 1.0, 1.0, 
                   new Insets(7, 0, 0, 0));
      
   }

   @Override
   protected void initializePage() {
      Trace.out(this + "initializePage() called");
   }

   @Override
   public boolean validate() {
      Trace.out(this + " validate() called");
      return true;
   }
}
