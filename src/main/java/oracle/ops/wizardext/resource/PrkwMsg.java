package oracle.ops.wizardext.resource;

import java.util.ListResourceBundle;

/**
 * English text for the progress dialog's message keys (facility "Prkw"). 1000 and 1006 label the
 * same button before and after completion, and ProgressDialog tells them apart ignoring case, so
 * they must differ that way. {0} in 1003 is the operation name.
 */
public class PrkwMsg extends ListResourceBundle
{
   @Override
   public Object[][] getContents()
   {
      return contents;
   }

   static final Object[][] contents = {
      { "1000", "Cancel" }, // NOTRANS
      { "1001", "Configuration Assistant Progress" }, // NOTRANS
      { "1002", "in progress." }, // NOTRANS
      { "1003", "Do you really want to cancel the {0} operation?" }, // NOTRANS
      { "1006", "OK" }, // NOTRANS
    };
}
