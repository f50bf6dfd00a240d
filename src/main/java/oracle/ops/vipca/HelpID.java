package oracle.ops.vipca;

/**
 * Names the help book, which HelpUtil looks for in the help directory,
 * &lt;CRS home&gt;/srvm/doc/vipca/help.
 */
class HelpID
{
   private static final String HELP_BOOK = "vipca.hs";

   static String getHelpBookName()
   {
      return HELP_BOOK;
   }
}
