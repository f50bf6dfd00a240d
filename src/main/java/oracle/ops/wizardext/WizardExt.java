/*
 * Drives the wizard window over a WizardObject's pages. build() creates each page once, stacks its
 * interactive area in a card layout under its index, and enters the first visible page; after that
 * each button press acts on m_pages[m_current], moving between visible pages through step() and
 * enter(). Next and Finish need validate() then doNext() to pass, and Finish, Cancel and closing
 * the frame close the window when onFinish or onCancel returns true.
 */
package oracle.ops.wizardext;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import oracle.ewt.help.HelpProvider;
import oracle.ewt.wizard.WizardFrame;
import oracle.ops.mgmt.trace.Trace;

/**
 * The wizard window: the current page's image, label and interactive area, and the buttons Help,
 * Back, Next, Finish and Cancel. The frame exists from the start (dialogs use it as owner); build()
 * fills it with the WizardObject's pages.
 */
public class WizardExt implements ActionListener
{
  private WizardObject m_object;
  private WizardFrame m_frame = new WizardFrame();
  private HelpProvider m_helpProvider;
  private WizardPageExt[] m_pages;
  /**
   * Index of the page shown; -1 until enter() is given a valid index.
   */
  private int m_current = -1;

  private CardLayout m_cardLayout = new CardLayout();
  private Panel m_cards = new Panel(m_cardLayout);
  private JLabel m_image = new JLabel();
  private Label m_label = new Label();
  private Button m_help = new Button("Help");
  private Button m_back = new Button("< Back");
  private Button m_next = new Button("Next >");
  private Button m_finish = new Button("Finish");
  private Button m_cancel = new Button("Cancel");

  WizardExt(WizardObject object)
  {
    m_object = object;
    m_frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // Closing the frame takes the same path as the Cancel button, so onCancel() decides
        // whether cleanup() closes the window.
        cancel();
      }
    });
  }

  public WizardFrame getFrame()
  {
    return m_frame;
  }

  public WizardObject getWizardObject()
  {
    return m_object;
  }

  public void setHelpProvider(HelpProvider helpProvider)
  {
    m_helpProvider = helpProvider;
  }

  HelpProvider getHelpProvider()
  {
    return m_helpProvider;
  }

  /**
   * Creates the pages (onCreatePage), lays out the frame to fit the largest and enters the first
   * visible page.
   */
  void build()
  {
    m_frame.setTitle(m_object.getDisplayName());
    m_pages = new WizardPageExt[m_object.getNumPages()];
    for (int i = 0; i < m_pages.length; i++)
    {
      m_pages[i] = m_object.getPageAt(i);
      m_pages[i].setWizard(this);
      m_pages[i].onCreatePage();
      m_cards.add(m_pages[i].getInteractiveArea(), String.valueOf(i));
    }

    m_image.setVerticalAlignment(SwingConstants.TOP);
    m_label.setFont(new Font(Font.DIALOG, Font.BOLD, 16));
    Panel page = new Panel(new BorderLayout(0, 8));
    page.add(m_label, BorderLayout.NORTH);
    page.add(m_cards, BorderLayout.CENTER);

    Panel left = new Panel(new FlowLayout(FlowLayout.LEFT));
    Panel right = new Panel(new FlowLayout(FlowLayout.RIGHT));
    Button[] buttons = { m_help, m_back, m_next, m_finish, m_cancel };
    for (int i = 0; i < buttons.length; i++)
    {
      buttons[i].addActionListener(this);
      (i == 0 ? left : right).add(buttons[i]);
    }
    Panel bar = new Panel(new BorderLayout());
    bar.add(left, BorderLayout.WEST);
    bar.add(right, BorderLayout.EAST);

    Panel content = new Panel(new BorderLayout(12, 8))
    {
      public Insets getInsets()
      {
        return new Insets(12, 12, 4, 12);
      }
    };
    content.add(m_image, BorderLayout.WEST);
    content.add(page, BorderLayout.CENTER);
    content.add(bar, BorderLayout.SOUTH);
    m_frame.add(content);
    m_frame.pack();
    // The frame keeps its packed size where that is larger, otherwise grows to at least 760 by
    // 540.
    m_frame.setSize(Math.max(m_frame.getWidth(), 760), Math.max(m_frame.getHeight(), 540));
    m_frame.setLocationRelativeTo(null);
    // step(-1, 1) gives the first visible page: with page 0 hidden and page 1 visible it returns
    // 1; with no visible page it returns -1 and enter() does nothing.
    enter(step(-1, 1));
  }

  void close()
  {
    m_frame.dispose();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    WizardPageExt page = m_pages[m_current];
    Trace.out("Wizard button " + e.getActionCommand() + " on page " + m_current);
    if (source == m_help)
    {
      if (m_helpProvider != null)
        m_helpProvider.showTopic(page.getHelpTopic());
    }
    else if (source == m_back)
    {
      enter(step(m_current, -1));
    }
    else if (source == m_next)
    {
      // The && chain stops at the first false, so doNext() runs only after validate() passes, and
      // the page stays put if either fails.
      if (page.validate() && page.doNext())
        enter(step(m_current, 1));
    }
    else if (source == m_finish)
    {
      // onFinish() runs only once the current page passes validate() and doNext(); a true answer
      // closes the window.
      if (page.validate() && page.doNext() && m_object.onFinish())
        m_object.cleanup();
    }
    else if (source == m_cancel)
    {
      cancel();
    }
  }

  private void cancel()
  {
    if (m_object.onCancel())
      m_object.cleanup();
  }

  /** The next visible page from index in direction dir, or -1. */
  private int step(int index, int dir)
  {
    int i = index + dir;
    // Skips hidden pages in the direction given: for visibility [true, false, true], step(0, 1)
    // tries 1, skips it and returns 2, while step(0, -1) leaves the range and returns -1.
    while (i >= 0 && i < m_pages.length && !m_pages[i].isVisible())
      i += dir;
    return (i >= 0 && i < m_pages.length) ? i : -1;
  }

  /** Shows page i and sets the buttons for its place. */
  private void enter(int i)
  {
    if (i < 0)
      return;
    WizardPageExt page = m_pages[i];
    // initializePage() runs before the page's image, label and card are shown, and onSetActive()
    // after them.
    page.initializePage();
    m_current = i;
    m_image.setIcon(page.getImage() == null ? null : new ImageIcon(page.getImage()));
    m_label.setText(page.getLabel());
    m_cardLayout.show(m_cards, String.valueOf(i));
    page.onSetActive();
    // A page with no visible page after it is last: Finish is enabled there instead of Next, and
    // Back only when a visible page lies before it.
    boolean last = step(i, 1) < 0;
    m_back.setEnabled(step(i, -1) >= 0);
    m_next.setEnabled(!last);
    m_finish.setEnabled(last);
    m_frame.validate();
  }
}
