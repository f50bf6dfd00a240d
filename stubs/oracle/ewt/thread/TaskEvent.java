// Stand-in for the EWT toolkit's TaskEvent (oracle.ewt.thread), which is not available.
package oracle.ewt.thread;

import java.util.EventObject;

/** Tells a task that its scheduler runs it. */
public class TaskEvent extends EventObject
{
  TaskEvent(TaskScheduler source)
  {
    super(source);
  }
}
