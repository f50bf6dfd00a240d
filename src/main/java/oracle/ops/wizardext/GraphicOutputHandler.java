package oracle.ops.wizardext;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ops.mgmt.trace.Trace;

/**
 * Shows alerts as modal dialogs over a frame, titled "Error" (type 0) or "Warning" (type 1).
 * It may be called from the event thread or from any other; the caller waits for the answer.
 * <p>
 * Button sets (the buttons argument): 1 Yes/No, 4 Retry/Abort, 5 Retry/Ignore, any other OK.
 * Codes returned for the pressed button: OK 1, Yes 2, No 4, Ignore 5, Retry 6, Abort 7. Closing
 * the dialog answers the default code.
 */
public class GraphicOutputHandler implements OutputHandler
{
  private static final int OK = 1;
  private static final int YES = 2;
  private static final int NO = 4;
  private static final int IGNORE = 5;
  private static final int RETRY = 6;
  private static final int ABORT = 7;

  private Frame m_owner;

  public GraphicOutputHandler(Frame owner)
  {
    m_owner = owner;
  }

  /** Shows an error with an OK button. */
  public boolean displayAlert(String message)
  {
    displayAlert(message, 0, 0, OK);
    return true;
  }

  public boolean displayAlert(Exception e)
  {
    return displayAlert(e.getMessage() != null ? e.getMessage() : e.toString());
  }

  public int displayAlert(String message, int type, int buttons, int defaultButton)
  {
    Trace.out("Alert: " + message);
    String[] labels;
    int[] codes;
    if (buttons == 1)
    {
      labels = new String[] { "Yes", "No" };
      codes = new int[] { YES, NO };
    }
    else if (buttons == 4)
    {
      labels = new String[] { "Retry", "Abort" };
      codes = new int[] { RETRY, ABORT };
    }
    else if (buttons == 5)
    {
      labels = new String[] { "Retry", "Ignore" };
      codes = new int[] { RETRY, IGNORE };
    }
    else
    {
      labels = new String[] { "OK" };
      codes = new int[] { OK };
    }
    AlertDialog dialog = new AlertDialog(type == 1 ? "Warning" : "Error", message, labels,
                                         codes, defaultButton);
    dialog.setVisible(true);
    Trace.out("Alert answer: " + dialog.m_answer);
    return dialog.m_answer;
  }

  /** The modal dialog; m_answer holds the pressed button's code. */
  private class AlertDialog extends Dialog implements ActionListener
  {
    private volatile int m_answer;
    private Button[] m_buttons;
    private int[] m_codes;

    AlertDialog(String title, String message, String[] labels, int[] codes, int dflt)
    {
      super(m_owner, title, true);
      m_answer = dflt;
      m_codes = codes;
      int rows = Math.min(10, message.length() / 56 + message.split("\n").length + 1);
      TextArea text = new TextArea(message, rows, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
      text.setEditable(false);
      add(text, BorderLayout.CENTER);
      Panel bar = new Panel(new FlowLayout(FlowLayout.CENTER));
      m_buttons = new Button[labels.length];
      for (int i = 0; i < labels.length; i++)
      {
        m_buttons[i] = new Button(labels[i]);
        m_buttons[i].addActionListener(this);
        bar.add(m_buttons[i]);
      }
      add(bar, BorderLayout.SOUTH);
      addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          dispose();
        }

        public void windowOpened(WindowEvent e)
        {
          for (int i = 0; i < m_codes.length; i++)
          {
            if (m_codes[i] == m_answer)
              m_buttons[i].requestFocus();
          }
        }
      });
      pack();
      setLocationRelativeTo(m_owner);
    }

    public void actionPerformed(ActionEvent e)
    {
      for (int i = 0; i < m_buttons.length; i++)
      {
        if (e.getSource() == m_buttons[i])
          m_answer = m_codes[i];
      }
      dispose();
    }
  }
}
