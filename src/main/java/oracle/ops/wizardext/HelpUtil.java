package oracle.ops.wizardext;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.help.Help;
import oracle.help.common.util.Canonicalizer;
import oracle.help.library.helpset.HelpSet;
import oracle.help.library.helpset.HelpSetParseException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Encapsulates the help provider objects that are needed 
 * to support help in the Wizards.
 */
public class HelpUtil
{
  private static final String PRODUCT_HOME = "srvm";
  // The following directory contains the help file
  private static final String DOC_DIR = "doc";
  // The help directory is where online help resides 
  private static final String HELP_DIR = "help";
  
  private String m_oracleHome; 
  private String m_componentHome;
  private String m_bookName;
  private Help m_help;
  private String sep = System.getProperty("file.separator");

  /**
   * Creates the help provider.   
   */ 
  public HelpUtil(String oracleHome, 
                  String componentHome, 
                  String bookName)
  {
    m_oracleHome = oracleHome; 
    m_componentHome = componentHome; 
    m_bookName = bookName;    

    // Initialise the helpsets as part of the constructor
    initializeHelp();
  }

  /**
   * Initialises the help subsystem for use. 
   */
  public void initializeHelp()
  {
      
    // Any failure to load the ICE browser, not only a missing class, falls back to the default
    // Help viewer, so m_help is always set.
    try  {
         Class htmlBrowserClass = OHJClassLoader.loadIceBrowserClass(m_oracleHome);
         m_help = new Help(htmlBrowserClass);
    } catch (ClassNotFoundException cnfe) {
         Trace.out("Unable to invoke IceBrowser for help provider: " + cnfe);
         m_help = new Help();
    } catch (Exception e) {
         Trace.out("Unable to invoke IceBrowser for help provider: " + e);
         m_help = new Help();
    }

    // If a help set could be created, then use it 
    // to initialise the help
    HelpSet helpSet = createHelpSet(m_bookName);
    // A missing or unparsable help set leaves m_help with no book rather than failing
    // construction.
    if (helpSet != null) 
    {
      m_help.addBook(helpSet);
      m_help.setDefaultBook(helpSet);
    }
    
     
  } // initialiseHelp
 
  /** 
   * Creates a helpset based on the bookname 
   * @param helpBookName - The name of the help file for the book ( eg. "racwiz.hh")
   * @return The help set corresponding to the book name, or null if it could not be created
   */
  private HelpSet createHelpSet(String helpBookName) 
  {
    // The locale suffix is appended to the help directory name itself, giving e.g.
    // <oracleHome>/srvm/doc/<componentHome>/help_en_US, not a subfolder of help.
    String helpSetFileName = getHelpFile(m_oracleHome + sep + PRODUCT_HOME + sep + DOC_DIR + sep + m_componentHome + sep + HELP_DIR,
                                         helpBookName); 

    // Now to make sure that no relative paths are present in the helpSetFilName,
    // invoke the getCanonicalPath() method on a temporary File object.
    File helpSetFile = new File(helpSetFileName); 
    try
    {
       helpSetFileName = helpSetFile.getCanonicalPath();
    }
    catch(IOException ioe)
    {
       Trace.out("Ignoring exception: " + ioe);

       // In this case, just leave the helpSetFileName as it is. 
    }

    // Prepend the "file:" protocol; if the path does not already start 
    // with "/", add one so that the url always holds an absolute path.
    if (helpSetFileName.charAt(0) == '/') 
    {  
       helpSetFileName = "file:" + helpSetFileName; 
    }
    else 
    {
       // For a Windows path like C:\oh\x.hs this gives file:/C:\oh\x.hs, putting a slash before
       // the drive letter.
       helpSetFileName = "file:/" + helpSetFileName; 
    }

    // In URLs one must use only forward slashes ( '/' ) so take care
    // to change the extraneous backslashes ( '\' ). 
    
    // Now use the system independent function to fix the separators
    helpSetFileName = Canonicalizer.fixSeparators(helpSetFileName); 

    // Create the help set to be returned 
    HelpSet helpSet = null;  
    
    // Returns null on a malformed URL or a parse failure, so callers must check.
    try{ 
       helpSet = new HelpSet(new URL(helpSetFileName));
    }
    catch(MalformedURLException mue)
    {
       Trace.out("Ignoring exception: " + mue);
    }    										     
    catch(HelpSetParseException hspe)
    {
       Trace.out("Ignoring exception: " + hspe);
    } 

    return helpSet; 
  } // createHelpSet 


  /**
   * Returns the name of the help file for the resource that 
   * is most suitable given the locale. 
   * @param helpSetFileDir The directory where the help set resides
   * @param bookName The canonical hhp name for the Oracle Home ( eg: inst.hhp)
   */
  private String getHelpFile(String helpSetFileDir, String bookName)
  {
     // The help directory is suffixed with the locale variants,
     // following the same locale based variant patterns 
     // as the java message bundles.

     // Now iterate through the variants while searching for 
     // the file and return the first match.
     Enumeration vars = genResourceVariants();
     // Variants come most specific first, so the first existing file wins; an exception for one
     // variant only skips that variant.
     while(vars.hasMoreElements())
     {
        // Get the next mangled variant
        String helpLoc = (helpSetFileDir + vars.nextElement() );

        // Now put together the path of the hhp file
        String helpFile = (helpLoc + sep + bookName);  
        try
        {
           File hhcFile = new File(helpFile); 
           if (!hhcFile.exists()) { continue; } 
           Trace.out("Found help file: " + hhcFile);
           return helpFile;
         }
         catch(Exception e)
         {
          // trace the exception and continue.
          Trace.out("Ignoring exception: " + e);
         }
    }

    // Return the default help file
    Trace.out("Returning the default help file.");
    // Returned whether or not this file exists, leaving any failure to help set creation.
    return (helpSetFileDir + sep + bookName);   
 
  } // getHelpFile() 
 

  /**
   * Generates the variants of the locale in decreasing order of specificity . 
   *  @return An enumaration of strings representing variants, each variant is 
   *          represented in the mangled format : 
   *          _language_country_variant eg: _en_US_ or _en_US_var
   */
  public static Enumeration genResourceVariants()
  {
    // For a default locale of en_US with no variant this yields _en_US_, _en_US, _en, then the
    // empty string for the unsuffixed directory.
    Vector varVect = new Vector(); 
    Locale defLocale = Locale.getDefault();
    String lang      = defLocale.getLanguage(); 
    String country   = defLocale.getCountry();
    String variant   = defLocale.getVariant(); 

    // Write the variants in decreasing order of specificity

    // lang_country_variant
    varVect.addElement("_" + lang + 
                       "_" + country + 
                       "_" + variant);         

    // lang_country 
    varVect.addElement("_" + lang + 
                       "_" + country);         
    
    // lang 
    varVect.addElement("_" + lang);

    // no variant
    varVect.addElement("");
    
    return varVect.elements();
  } //genVariants() ; 

  /**
   * Accessor for the help system 
   * @return The help object associated with this wizard.
   */
  public Help getHelp()
  {
     return m_help;
  } 
  
}
