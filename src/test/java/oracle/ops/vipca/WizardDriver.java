package oracle.ops.vipca;

import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JEditorPane;
import javax.swing.JTable;

import oracle.ops.mgmt.nls.MessageBundle;

/**
 * Runs VipCA's wizard in this JVM and drives it as a user would: Robot clicks and key strokes on
 * the real windows, then waits for what they show. One run per JVM (CAData is one per process).
 */
public class WizardDriver
{
  public static final long TIMEOUT = 30000;

  private final File m_dir;
  private final Robot m_robot;
  private volatile boolean m_ended;
  private volatile int m_result = Integer.MIN_VALUE;
  /** Mouse releases and key presses sent by the Robot, and those the event queue has handled. */
  private int m_sent;
  private final AtomicInteger m_handled = new AtomicInteger();

  /**
   * A registry copy with extra lines appended (later keys win), a hosts file for every lookup, and
   * the system properties the program reads. Call before anything resolves a name.
   */
  public WizardDriver(String registryLines, String hostsLines) throws Exception
  {
    m_dir = Files.createTempDirectory("vipca-wizard").toFile();
    File hosts = new File(m_dir, "hosts");
    Files.write(hosts.toPath(), (hostsLines + "\n").getBytes("UTF-8"));
    System.setProperty("jdk.net.hosts.file", hosts.getPath());
    String registry = new String(Files.readAllBytes(Paths.get("stubs/cluster.properties")), "UTF-8");
    registry += "\ncrs.home=" + new File(".").getAbsolutePath() + "\n" + registryLines + "\n";
    File copy = new File(m_dir, "cluster.properties");
    Files.write(copy.toPath(), registry.getBytes("UTF-8"));
    System.setProperty("srvm.ocr.file", copy.getPath());
    System.setProperty("srvm.vip.no_root_check", "true");
    System.setProperty("java.awt.headless", "false");
    m_robot = new Robot();
    m_robot.setAutoDelay(20);
    Toolkit.getDefaultToolkit().addAWTEventListener(e ->
    {
      if (e.getID() == MouseEvent.MOUSE_RELEASED || e.getID() == KeyEvent.KEY_PRESSED)
        m_handled.incrementAndGet();
    }, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /** Starts the program (-orahome is added) on a thread of its own; returns its window. */
  public Frame start(String... args) throws Exception
  {
    final String[] all = new String[args.length + 2];
    all[0] = "-orahome";
    all[1] = m_dir.getPath();
    System.arraycopy(args, 0, all, 2, args.length);
    Thread t = new Thread(() ->
    {
      try
      {
        VipCA v = new VipCA(all);
        v.runApplication();
        m_result = v.getResult();
      }
      finally
      {
        m_ended = true;
      }
    }, "vipca");
    t.setDaemon(true);
    t.start();
    return (Frame) window("VIP Configuration Assistant");
  }

  /** Whether runApplication has returned. */
  public boolean hasEnded()
  {
    return m_ended;
  }

  /** Waits until runApplication has returned; its getResult() (main exits with it). */
  public int result() throws Exception
  {
    waitFor("the end of the run", () -> m_ended);
    return m_result;
  }

  /** Waits for a showing window with this title. */
  public Window window(final String title) throws Exception
  {
    final AtomicReference<Window> found = new AtomicReference<Window>();
    waitFor("window " + title, () ->
    {
      for (Window w : Window.getWindows())
      {
        String t = (w instanceof Frame) ? ((Frame) w).getTitle()
          : (w instanceof Dialog) ? ((Dialog) w).getTitle() : null;
        if (w.isShowing() && title.equals(t))
          found.set(w);
      }
      return found.get() != null;
    });
    return found.get();
  }

  /** Waits for an alert ("Error" or "Warning") and returns its message. */
  public String alertText(String title) throws Exception
  {
    return find(window(title), TextArea.class).getText();
  }

  /**
   * Answers the showing alert with the button so labelled and waits until it has gone. Without a
   * window manager Java does not always learn where a dialog was placed, so the button is pressed
   * through the toolkit's action path rather than by a click.
   */
  public void answer(String title, String button) throws Exception
  {
    Window alert = window(title);
    Button b = (Button) find(alert, button);
    b.getToolkit().getSystemEventQueue().postEvent(
      new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    waitFor("alert closed", () -> !alert.isShowing());
  }

  /**
   * Presses the button so labelled in w and waits until the help window shows this topic's page
   * from the help book; returns the help window.
   */
  public Window help(Window w, String button, String topic) throws Exception
  {
    press(w, button);
    Window help = window("Help");
    JEditorPane pane = find(help, JEditorPane.class);
    waitFor("topic " + topic, () -> pane.getPage() != null
            && pane.getPage().getPath().endsWith("/srvm/doc/vipca/help/" + topic + ".html"));
    return help;
  }

  /** Clicks the button with this label in w and waits until the events are handled. */
  public void press(Window w, String label) throws Exception
  {
    click(find(w, label));
  }

  /** Closes a window as its close box would: the closing event is posted, then handled. */
  public void close(Window w) throws Exception
  {
    w.getToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
    idle();
  }

  /** A Robot click at the centre of c. */
  public void click(Component c) throws Exception
  {
    click(c, c.getWidth() / 2, c.getHeight() / 2);
  }

  /** A Robot click at (x, y) within c. */
  public void click(Component c, int x, int y) throws Exception
  {
    Point p = c.getLocationOnScreen();
    clickAt(p.x + x, p.y + y);
  }

  /** Selects a table cell with a click. */
  public void clickCell(JTable t, int row, int col) throws Exception
  {
    Rectangle r = t.getCellRect(row, col, false);
    Point p = t.getLocationOnScreen();
    clickAt(p.x + r.x + r.width / 2, p.y + r.y + r.height / 2);
  }

  /**
   * Clicks a cell, starts editing it (F2) unless the click did, replaces its text with text and
   * presses Enter.
   */
  public void editCell(JTable t, int row, int col, String text) throws Exception
  {
    clickCell(t, row, col);
    if (!t.isEditing())
    {
      key(KeyEvent.VK_F2, false);
      idle();
    }
    m_robot.keyPress(KeyEvent.VK_CONTROL);
    m_sent++;
    key(KeyEvent.VK_A, false);
    m_robot.keyRelease(KeyEvent.VK_CONTROL);
    key(KeyEvent.VK_DELETE, false);
    type(text + "\n");
  }

  /** Types text: letters, digits, '.', '-' and '\n' (Enter). */
  public void type(String text) throws Exception
  {
    for (char ch : text.toCharArray())
    {
      if (ch == '\n')
        key(KeyEvent.VK_ENTER, false);
      else if (ch == '.')
        key(KeyEvent.VK_PERIOD, false);
      else if (ch == '-')
        key(KeyEvent.VK_MINUS, false);
      else
        key(KeyEvent.getExtendedKeyCodeForChar(Character.toLowerCase(ch)),
            Character.isUpperCase(ch));
    }
    idle();
  }

  /** The value a table cell shows. */
  public static String cell(final JTable t, final int row, final int col) throws Exception
  {
    final AtomicReference<Object> v = new AtomicReference<Object>();
    EventQueue.invokeAndWait(() -> v.set(t.getValueAt(row, col)));
    return v.get() == null ? "" : v.get().toString();
  }

  /** The first showing component in c whose text or label is text. */
  public static Component find(Container c, String text) throws Exception
  {
    Component k = findOrNull(c, text);
    if (k == null)
      fail("No component showing \"" + text + "\" in " + c);
    return k;
  }

  /** The first showing component in c whose text or label is text, or null. */
  public static Component findOrNull(Container c, String text) throws Exception
  {
    for (Component k : c.getComponents())
    {
      if (k.isShowing() && text.equals(textOf(k)))
        return k;
      Component in = (k instanceof Container) ? findOrNull((Container) k, text) : null;
      if (in != null)
        return in;
    }
    return null;
  }

  /** The first showing component of this type in c, or a failure. */
  public static <T> T find(Container c, Class<T> type)
  {
    T t = findOrNull(c, type);
    if (t == null)
      fail("No " + type.getSimpleName() + " showing in " + c);
    return t;
  }

  /** The first showing component of this type in c, or null. */
  public static <T> T findOrNull(Container c, Class<T> type)
  {
    for (Component k : c.getComponents())
    {
      if (k.isShowing() && type.isInstance(k))
        return type.cast(k);
      T in = (k instanceof Container) ? findOrNull((Container) k, type) : null;
      if (in != null)
        return in;
    }
    return null;
  }

  /** What a component shows as its text: its getText() or getLabel(), else null. */
  public static String textOf(Component c) throws Exception
  {
    if (c instanceof Button)
      return ((Button) c).getLabel();
    for (String name : new String[] { "getText", "getLabel" })
    {
      try
      {
        Method m = c.getClass().getMethod(name);
        if (m.getReturnType() == String.class)
          return (String) m.invoke(c);
      }
      catch (NoSuchMethodException e)
      {
      }
    }
    return null;
  }

  /** The text of a Prkv message, as the program shows it. */
  public static String msg(String key, String... args)
  {
    return MessageBundle.getMessageBundle("Prkv").getMessage(key, false, args);
  }

  /** Waits until the condition holds, failing after TIMEOUT. */
  public void waitFor(String what, Callable<Boolean> condition) throws Exception
  {
    long end = System.currentTimeMillis() + TIMEOUT;
    while (!condition.call())
    {
      if (System.currentTimeMillis() > end)
        fail("Timed out waiting for " + what);
      Thread.sleep(100);
    }
    idle();
  }

  private void clickAt(int x, int y) throws Exception
  {
    m_robot.mouseMove(x, y);
    m_robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    m_robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    m_sent++;
    idle();
  }

  private void key(int code, boolean shift)
  {
    if (shift)
    {
      m_robot.keyPress(KeyEvent.VK_SHIFT);
      m_sent++;
    }
    m_robot.keyPress(code);
    m_sent++;
    m_robot.keyRelease(code);
    if (shift)
      m_robot.keyRelease(KeyEvent.VK_SHIFT);
  }

  /**
   * Lets the input reach the event queue, then waits until what it caused is handled. (Robot's
   * waitForIdle can wait for seconds while a text caret blinks.) On a busy machine the input
   * can take longer to arrive, so this waits (up to 5 s) until every click and key sent is handled.
   */
  private void idle() throws Exception
  {
    m_robot.delay(150);
    long end = System.currentTimeMillis() + 5000;
    while (m_handled.get() < m_sent && System.currentTimeMillis() < end)
      Thread.sleep(20);
    EventQueue.invokeAndWait(() -> { });
    m_handled.set(0);
    m_sent = 0;
  }
}
