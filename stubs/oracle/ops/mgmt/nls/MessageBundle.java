package oracle.ops.mgmt.nls;

import java.text.MessageFormat;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the cluster library's MessageBundle: the messages of one facility ("Prkv", "Prkw"),
 * from its ListResourceBundle in the default locale.
 */
public class MessageBundle
{
  private static final Map<String, String> BUNDLES = Map.of(
    "Prkv", "oracle.ops.vipca.resource.PrkvMsg",
    "Prkw", "oracle.ops.wizardext.resource.PrkwMsg");

  private final String m_facility;
  private final ResourceBundle m_bundle;

  private MessageBundle(String facility, ResourceBundle bundle)
  {
    m_facility = facility;
    m_bundle = bundle;
  }

  public static MessageBundle getMessageBundle(String facility)
  {
    String name = BUNDLES.get(facility);
    if (name == null)
      throw new MissingResourceException("No message bundle for " + facility, facility, "");
    return new MessageBundle(facility, ResourceBundle.getBundle(name));
  }

  /** The text of key; with withId it is preceded by its id, e.g. "PRKV-1060: ". */
  public String getMessage(String key, boolean withId)
  {
    String text;
    try
    {
      text = m_bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      text = "Message " + key + " not found";
    }
    return withId ? m_facility.toUpperCase() + "-" + key + ": " + text : text;
  }

  /** The text of key with {0}, {1}... replaced by args (MessageFormat). */
  public String getMessage(String key, boolean withId, Object[] args)
  {
    return MessageFormat.format(getMessage(key, withId), args);
  }
}
