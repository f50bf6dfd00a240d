package oracle.ops.mgmt.trace;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/**
 * Stand-in for the cluster library's Trace: while enabled, writes each line to the file given to
 * enableLogging; otherwise writes nothing. The trace level is only kept, not used to filter.
 */
public class Trace
{
  public static final int DEBUG_LEVEL = 2;

  private static PrintStream s_log;
  private static boolean s_enabled;
  private static int s_level;

  public static synchronized void enableLogging(String path, boolean append)
  {
    if (s_log != null)
      s_log.close();
    try
    {
      s_log = new PrintStream(new FileOutputStream(path, append), true);
    }
    catch (IOException e)
    {
      s_log = null;
    }
  }

  public static synchronized void enableDebugTracing()
  {
    s_level = DEBUG_LEVEL;
  }

  public static synchronized void traceEnabled(boolean enabled)
  {
    s_enabled = enabled;
  }

  public static synchronized boolean isTraceEnabled()
  {
    return s_enabled;
  }

  public static synchronized int getCurrentTraceLevel()
  {
    return s_level;
  }

  public static synchronized void setTraceLevel(int level)
  {
    s_level = level;
  }

  public static synchronized void out(String msg)
  {
    if (s_enabled && s_log != null)
      s_log.println("[" + new Date() + "] [" + Thread.currentThread().getName() + "] " + msg);
  }

  public static synchronized void out(Throwable t)
  {
    if (s_enabled && s_log != null)
    {
      out(String.valueOf(t));
      t.printStackTrace(s_log);
    }
  }
}
