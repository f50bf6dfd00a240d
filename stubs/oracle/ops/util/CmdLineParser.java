package oracle.ops.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the cluster library's CmdLineParser: flags (-name), required params and optional
 * params (-name value), all with the option prefix.
 */
public class CmdLineParser
{
  private final String m_prefix;
  private final List<String> m_flagNames;
  private final List<String> m_required;
  private final List<String> m_optional;
  private final Set<String> m_flags = new HashSet<String>();
  private final Map<String, String> m_params = new HashMap<String, String>();

  public CmdLineParser(String optPrefix, String[] flags, String[] params, String[] optional)
  {
    m_prefix = optPrefix;
    m_flagNames = Arrays.asList(flags);
    m_required = Arrays.asList(params);
    m_optional = Arrays.asList(optional);
  }

  public void parse(String[] args)
    throws MissingArgumentException, ParamMissingArgumentException, UnexpectedArgumentException
  {
    m_flags.clear();
    m_params.clear();
    for (int i = 0; i < args.length; i++)
    {
      String name = args[i].startsWith(m_prefix) ? args[i].substring(m_prefix.length()) : null;
      if (m_flagNames.contains(name))
        m_flags.add(name);
      else if (m_required.contains(name) || m_optional.contains(name))
      {
        if (i + 1 == args.length || args[i + 1].startsWith(m_prefix))
          throw new ParamMissingArgumentException("Option \"" + args[i] + "\" needs a value.");
        m_params.put(name, args[++i]);
      }
      else
        throw new UnexpectedArgumentException("Unexpected argument \"" + args[i] + "\".");
    }
    for (String name : m_required)
    {
      if (!m_params.containsKey(name))
        throw new MissingArgumentException("Missing required option \"" + m_prefix + name + "\".");
    }
  }

  public boolean getFlag(String name)
  {
    return m_flags.contains(name);
  }

  /** The option's value, or null when it was not given. */
  public String getParam(String name)
  {
    return m_params.get(name);
  }
}
