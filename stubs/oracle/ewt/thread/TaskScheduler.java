// Stand-in for the EWT toolkit's TaskScheduler (oracle.ewt.thread), which is not available: a thread per task.
package oracle.ewt.thread;

/** Runs tasks later, each on a thread of its own (never on the event thread). */
public class TaskScheduler
{
  /** Starts a thread that waits delay milliseconds and then runs the task. */
  public void schedule(Task task, long delay)
  {
    new Thread(() ->
    {
      try
      {
        Thread.sleep(delay);
      }
      catch (InterruptedException e)
      {
        return;
      }
      task.runTask(new TaskEvent(this));
    }, "TaskScheduler").start();
  }
}
