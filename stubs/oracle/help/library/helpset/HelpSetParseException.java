// Stand-in for the help library's HelpSetParseException (oracle.help.library.helpset), which is not available.
package oracle.help.library.helpset;

/** A help book that cannot be read. */
public class HelpSetParseException extends Exception
{
  public HelpSetParseException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
