// Stand-in for the EWT toolkit's help provider type (oracle.ewt.help), which is not available.
package oracle.ewt.help;

/** Something that can show a help topic by its id. */
public interface HelpProvider
{
  void showTopic(String topicId);
}
