/*
 * Wizard page that shows a multi-select list of interface names and stores the selection in the
 * shared CAData. The names given to the constructor are decoded for display, turning each marker
 * back into a dot, and all rows start selected. Two buttons select or clear every row. On validate
 * at least one row must be selected; each chosen name loses any surrounding double quotes and is
 * encoded again, and the result replaces the whole interface list held by CAData.
 */
package oracle.ops.vipca;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.ConstrainedMultiLineLabel;
import oracle.ops.wizardext.WizardPageExt;

class InterfaceSelectionPage extends WizardPageExt implements ActionListener
{
  private static final int MAX_INTERFACES = 30; // rows of the interface list


  private static final MessageBundle s_messageBundle = MessageBundle.getMessageBundle("Prkv");
  /**
   * Icon shown on the page, loaded from a resource next to this class.
   */
  private Image                      IMAGE = ImageUtils.getImageResource(this.getClass(), "images/network.gif");
  private LWList                     m_interfaceList;
  private LWButton                   m_selectAllButton;
  private LWButton                   m_selectNoneButton;
  private CAData                     m_data = CAData.getInstance();
  /**
   * Names as passed to the constructor; row i of the list shows entry i decoded.
   */
  private String[]                   m_netInterfaces;

  public InterfaceSelectionPage(String[] interfaces)
  {
    m_netInterfaces=interfaces;
    setImage(IMAGE);
    setLabel(s_messageBundle.getMessage("1003",false));
  }

  /**
   * Lays out, top to bottom, the instruction label, the interface list and the button row. The
   * list must exist before selectAll runs, and adding getInterfaceList first ensures this.
   */
  protected void onCreatePage()
  {
    EwtComponent          contentPanel = (EwtComponent)getInteractiveArea();

    setHelpTopic("racgvipca_interfaces");
    GridBagLayout gbl   = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    contentPanel.setLayout(gbl);

    addComponent(new ConstrainedMultiLineLabel(WordWrapper.getTextWrapper(), s_messageBundle.getMessage("1004",false)),
                 contentPanel, gbl, gbc, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
                 GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1,
                 1.0, 1.0, new Insets(7, 0, 0, 0));

    addComponent(getInterfaceList(), contentPanel,  gbl, gbc, GridBagConstraints.BOTH, GridBagConstraints.EAST,
    GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 2.0,
    new Insets(10, 0, 23, 0));

    // select all interfaces by default
    selectAll();

    m_selectAllButton  = new LWButton(s_messageBundle.getMessage("1007",false));
    m_selectNoneButton = new LWButton(s_messageBundle.getMessage("1008",false));
    EwtComponent buttonPanel = new EwtComponent();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(m_selectAllButton);
    buttonPanel.add(m_selectNoneButton);
    addComponent(buttonPanel, contentPanel, gbl, gbc, GridBagConstraints.NONE, GridBagConstraints.CENTER,
                 GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 2,
                 2.0, 1.0, new Insets(0, 2, 0, 2));

    m_selectAllButton.addActionListener(this);
    m_selectNoneButton.addActionListener(this);

  } // end of method onCreatePage()


  protected void initializePage()
  {
    Trace.out(this + " initializePage() called");
  }  // end of method initializePage()


  /**
   * Returning false keeps the user on this page after an alert. On success CAData's global list is
   * replaced, dropping duplicate names.
   */
  public boolean validate()
  {
    CAData    data = CAData.getInstance();
    String[] selectedInterfaces=getSelectedInterfaces();
    Trace.out("Validate called, interfaces selected="+selectedInterfaces.length);
    if (selectedInterfaces == null || selectedInterfaces.length == 0)
    {
      data.getOutputHandler().displayAlert(s_messageBundle.getMessage("1013",false));
      return false;
    }

  // encode the dots in the interface names with the OCR encoding
    String[] interfaces = fixDelimiters(selectedInterfaces);
    data.setInterfaces(interfaces);
    return true;

  }

  /**
   * Quotes are stripped only when a name both starts and ends with one; for example, "eth0.1" in
   * quotes becomes eth0.1, then eth0 followed by the marker and 1.
   */
  private String[] fixDelimiters(String[] selectedInterfaces)
  {
    String[] interfaces = new String[selectedInterfaces.length];
    for(int i=0; i< selectedInterfaces.length; i++)
    {
      if (selectedInterfaces[i].startsWith("\"") && selectedInterfaces[i].endsWith("\""))
      {
        String inf = selectedInterfaces[i].substring(1,selectedInterfaces[i].length()-1);
        Trace.out("XXXXXX interface = " + inf);
        String infname = m_data.getConvertedInterface(inf, true);
        Trace.out("XXXXXX converted interface = " + infname);
        interfaces[i] = infname;
      }
      else
      {
        String infname = m_data.getConvertedInterface(selectedInterfaces[i], true);
        Trace.out("XXXXXX converted interface = " + infname);
        interfaces[i] = infname;
      }
    }
    return interfaces;
  }

  /**
   * Builds the list on first use only, so later calls return the same list with its selection
   * intact.
   */
  private synchronized LWList getInterfaceList()
  {
    if (m_interfaceList == null)
    {
      m_interfaceList = new LWList(MAX_INTERFACES,true);

  // decode the OCR encoded interface names for display
      for (int i=0; i<m_netInterfaces.length; i++)
      {
          Trace.out("converting interface name = " + m_netInterfaces[i]);
          String ifname = m_data.getConvertedInterface(m_netInterfaces[i], false);
          Trace.out("converted interface name = " + ifname);
          m_interfaceList.addItem(ifname);
      }
    }
    return m_interfaceList;
  }


  /**
   * Needs the page to have been created, since the list is built in onCreatePage.
   */
  public String[] getSelectedInterfaces()
  {
    return m_interfaceList.getSelectedItems();
  }

  /**
   * Row indices follow the constructor's array, so row i matches entry i; null entries are
   * skipped.
   */
  private void deselectAll()
  {
    if (m_netInterfaces != null)
    {
      for(int i=0; i<m_netInterfaces.length;i++)
      {
        if (m_netInterfaces[i] != null)
        {
          m_interfaceList.deselect(i);
        }
      }
    }
  }

  private void selectAll()
  {
    if (m_netInterfaces != null)
    {
      for(int i=0; i<m_netInterfaces.length;i++)
      {
        if (m_netInterfaces[i] != null)
        {
          m_interfaceList.select(i);
        }
      }
    }
  }

  /**
   * Any other event source is ignored.
   */
  public void actionPerformed(ActionEvent e) 
  {
    Object o = e.getSource();
    if (o == m_selectAllButton) {
      selectAll();
    } else if (o == m_selectNoneButton) {
      deselectAll();
    } 
  } //  end actionPerformed()
}
