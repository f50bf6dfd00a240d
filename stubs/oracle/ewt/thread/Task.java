// Stand-in for the EWT toolkit's Task (oracle.ewt.thread), which is not available.
package oracle.ewt.thread;

/** Work that a TaskScheduler runs. */
public interface Task
{
  void runTask(TaskEvent e);
}
