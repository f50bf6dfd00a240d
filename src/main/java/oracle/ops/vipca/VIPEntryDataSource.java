/*
 * Backs a four-column table of node name, VIP name, VIP address and netmask, one row per cluster
 * node. setRowCount() must run first to allocate the parallel per-row arrays; loadData() then
 * fills them from CAData. The table reads them through getData and writes user edits through
 * setData. Rows for nodes whose VIP is already configured are read-only, and the netmask column
 * takes edits only when no node supplied an existing netmask. The one-argument getData serves the
 * column headers built by createHeaderArray().
 */
package oracle.ops.vipca;

import oracle.ewt.dataSource.NullOneDDataSource;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.SpreadTableDataSource;

/** Provides the node, VIP name, VIP address and netmask data
 *  for the VIP entry spread table.
 */

public class VIPEntryDataSource extends SpreadTableDataSource
{
  /**
   * Column indices, also used as positions in m_colHeaders.
   */
  public static final int NODE_NAME    = 0;
  public static final int IPADDR_NAME  = 1;
  public static final int IPADDR_ADDR  = 2;
  public static final int IP_NETMASK   = 3;

  private String[]     m_colHeaders;
  /**
   * Parallel per-row arrays, all allocated together by setRowCount().
   */
  private boolean[]    m_editable = null;
  private String[]     m_nodeNames = null;
  private String[]     m_ipAddrNames = null;
  private String[]     m_ipAddrAddrs = null;
  private String[]     m_ipNetmasks = null;
  /**
   * True only when loadData found no existing netmask; it gates netmask writes in setData.
   */
  private boolean      m_bUpdateNetmask;
  private MessageBundle m_messageBundle = null;

  public VIPEntryDataSource(NullOneDDataSource rowDataSource)
  {
    super(rowDataSource);
  }

  /**
   * getColumnCount and the header getData rely on this having run.
   */
  protected void createHeaderArray()
  {
    m_messageBundle = MessageBundle.getMessageBundle("Prkv");
    m_colHeaders = new String[4];
    m_colHeaders[NODE_NAME] = m_messageBundle.getMessage("1009", false);
    m_colHeaders[IPADDR_NAME] = m_messageBundle.getMessage("1010", false);
    m_colHeaders[IPADDR_ADDR] = m_messageBundle.getMessage("1011", false);
    m_colHeaders[IP_NETMASK] = m_messageBundle.getMessage("1012", false);
  }

  public int getColumnCount()
  {
    return m_colHeaders.length;
  }

  /**
   * Replaces every row array, discarding earlier data: rows start non-editable with null values.
   */
  public void setRowCount(int noOfRows)
  {
    m_editable    = new boolean[noOfRows];
    m_nodeNames   = new String[noOfRows];
    m_ipAddrNames = new String[noOfRows];
    m_ipAddrAddrs = new String[noOfRows];
    m_ipNetmasks  = new String[noOfRows];
  }

  /**
   * Requires setRowCount() to have been called, as m_nodeNames is null until then.
   */
  public int getRowCount()
  {
    return m_nodeNames.length;
  }

  public boolean isEditableRow(int rowIndex)
  {
    if (rowIndex < getRowCount())
    {
      return m_editable[rowIndex];
    }
    return false;
  }

  public Object getData(int columnIndex, int rowIndex)
  {
    Object data = null;

    if (columnIndex > getColumnCount() || rowIndex >= getRowCount())
      return data;

    if (columnIndex == NODE_NAME)
      data = m_nodeNames[rowIndex];
    else  if (columnIndex == IPADDR_NAME)
      data = m_ipAddrNames[rowIndex];
    else  if (columnIndex == IPADDR_ADDR)
      data = m_ipAddrAddrs[rowIndex];
    else  if (columnIndex == IP_NETMASK)
      data = m_ipNetmasks[rowIndex];
    else
      data = null;

    return data;
  }

  public void setData(int columnIndex,int rowIndex, Object data)
  {
    // Non-editable rows ignore writes, the node name column is never written, and rowIndex must
    // lie within the allocated rows.
    if (m_editable[rowIndex])
    {
      if (columnIndex == IPADDR_NAME)
        m_ipAddrNames[rowIndex] = (String)data;
      else  if (columnIndex == IPADDR_ADDR)
        m_ipAddrAddrs[rowIndex] = (String)data;
      else  if (columnIndex == IP_NETMASK && m_bUpdateNetmask)
      {
        m_ipNetmasks[rowIndex] = (String)data;
      }
    }
  }

  public int getItemCount()
  {
    return getColumnCount();
  }

  public Object getData(int index)
  {
    Object data;

    try
    {
      data = m_colHeaders[index];
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // An out-of-range header index yields an empty string instead of an exception.
      data = "";
    }

    return data;
  }

  public void setData(int index, Object data)
  {
  }

  /**
   * Precondition: setRowCount() was called with at least as many rows as the node list has. A null
   * node list leaves every row unchanged.
   */
  public void loadData(CAData caData)
  {
    Trace.out("Loading data");
    String[] nodes = caData.getNodeList();
    if (nodes != null)
    {
      String ipAddress;
      String ipNetmask = null;
      m_bUpdateNetmask = true;
      for (int i = 0; i < nodes.length; i++)
      {
        Trace.out("nodes[" + i + "] = " + nodes[i]);
        m_nodeNames[i] = nodes[i];
        // A row is editable only while its node has no VIP configured.
        m_editable[i]  = !caData.isVIPConfigured(nodes[i]);
        ipAddress   = caData.getIPAddress(nodes[i]);
        if (ipAddress != null && ipAddress.length() > 0)
        {
          m_ipAddrAddrs[i] = ipAddress;
          m_ipAddrNames[i] = caData.getIPName(nodes[i]);
          // Only the first netmask found is used. If that lookup returns null, a later node with
          // an address tries again, but netmask edits stay disabled.
          if (ipNetmask == null)
          {
            ipNetmask = caData.getIPNetmask(nodes[i]);
            m_bUpdateNetmask = false;
          }
        }
        else
        {
          m_ipAddrAddrs[i] = "";
          m_ipAddrNames[i] = "";
        }
      }
      // If cluster is not configured with Netmask then set the default value
      if (ipNetmask == null)
        ipNetmask = "255.255.255.0";
      // Every row gets the same netmask. For example, with n1 having no address and n2 having an
      // address and netmask M, both rows show M and netmask edits are off; with no addresses at
      // all, both show the default and edits stay on.
      for (int i = 0; i < nodes.length; i++)
      {
        m_ipNetmasks[i] = ipNetmask;
      }
    }
  }
}
