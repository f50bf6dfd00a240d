package oracle.ops.vipca;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.NullOneDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleSelection;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.VIPAddress;
import oracle.ops.mgmt.nodeapps.VirtualIPException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.wizardext.ConstrainedMultiLineLabel;
import oracle.ops.wizardext.Layout;
import oracle.ops.wizardext.WizardPageExt;

/*
 **
 ** FILENAME:
 **        VIPEntryPage.java
 **   
 **
 ** DESCRIPTION:
 **        This is a wizard page where the user would enter the 
 **        Virtual IP Name or Address for each node in the system 
 **        after modifying as may be required.        
 **
 */
   

/** 
 *  This is a wizard page where the user would enter the 
 *  Virtual IP Name or Address for each node in the system 
 *  after modifying as may be required.        
 *
 *  @see oracle.ops.wizardext.WizardPageExt
 */

public class VIPEntryPage extends WizardPageExt implements 
                                    TableCellSelectListener,
                                    TableEditListener,
                                    TableResizeListener,
                                    ComponentListener,
                                    ActionListener
{
    /**
     * Columns are 0 node name, 1 VIP name, 2 VIP address and 3 netmask. The name and address of a
     * row are kept as a pair: editing one looks up the other, and clearing one clears both.
     */
    private final Image IMAGE = ImageUtils.getImageResource(getClass(),"images/vip.gif");

    // column widths
    private static short NODE_NAME_COL_WIDTH    = 90;
    private static short IPADDR_NAME_COL_WIDTH  = 120;
    private static short IPADDR_ADDR_COL_WIDTH  = 100;    
    private static short IP_NETMASK_COL_WIDTH   = 100;   
    
    // Private data fields
    private MessageBundle       m_msgBundle;
    private SpreadTable         m_virtualIPTable;
    private TableScrollBox      m_virtualIPTableScrollBox;
    
    private VIPEntryDataSource  m_vipDataSource;    
    private LWButton            m_clearButton;
    private LWButton            m_clearAllButton;
    
        
    private VipCA               m_ca;
    private CAData              m_data;
    private boolean             m_autoFillRows;  // is rows to be populated withseries of ip addrs ?
    private boolean             m_autoFillNextRow; // populate next row wiht ip entered
    private boolean             m_bNetmaskInputReqd;
    /**
     * Row and column of the selected or last edited cell, or -1 after a deselect. Validation and
     * autofill read m_currentRow, and autofill moves it for a while before restoring it.
     */
    private int                 m_currentRow;
    private int                 m_currentCol;
    
    
    /**
     *  Constructor of the class.
     *      
     *  @param vipCA the instance of VipCA
     */
    public VIPEntryPage(VipCA vipCA)
    {
        m_ca = vipCA;
        m_data = CAData.getInstance();
        m_msgBundle = MessageBundle.getMessageBundle("Prkv");
        setImage(IMAGE);
        setLabel(m_msgBundle.getMessage("1005", false));
        setHelpTopic("racgvipca_ranges");
    }            
         
    
    protected void onCreatePage()
    {
        Trace.out("Creating virtual IP address list Page");
        EwtComponent contentPanel = (EwtComponent) this.getInteractiveArea();
        
        GridBagLayout gbl  = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();        
        contentPanel.setLayout(gbl);
        
        // add a label specifing the Virtual IP info
        ConstrainedMultiLineLabel vipTextLabel =
            new ConstrainedMultiLineLabel(WordWrapper.getTextWrapper(),
                        m_msgBundle.getMessage("1006", false));
        
        Layout.AddComponent(vipTextLabel, contentPanel, gbl, gbc, GridBagConstraints.BOTH,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.RELATIVE,
                            GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
                            new Insets(0, 0, 0, 0));
        
        // add a label info     
        LWLabel infoLabel = new LWLabel("");
        Layout.AddComponent(infoLabel, contentPanel, gbl, gbc, GridBagConstraints.HORIZONTAL,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.RELATIVE,
                            GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
                            new Insets(10, 0, 0, 0));
                
        // create a spread table 
        m_virtualIPTable = createSpreadTable();
        m_virtualIPTableScrollBox = new TableScrollBox(m_virtualIPTable, 0, 0);
        
         
        // add spread table to the content panel
        Layout.AddComponent(m_virtualIPTable, contentPanel, gbl, gbc, 
                        GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                        GridBagConstraints.REMAINDER, 1, 1.0, 1.0, new Insets(10, 0, 0, 0));
        
        
        // create and add buttons
        EwtComponent buttonPanel =  new EwtComponent();
        buttonPanel.setLayout(new FlowLayout());

        m_clearButton = new LWButton(m_msgBundle.getMessage("1037", false));       
        m_clearAllButton = new LWButton(m_msgBundle.getMessage("1038", false));

        m_clearButton.addActionListener(this);
        m_clearAllButton.addActionListener(this);
        
        buttonPanel.add(m_clearButton);        
        buttonPanel.add(m_clearAllButton);       
       
        Layout.AddComponent(buttonPanel, contentPanel, gbl, gbc, GridBagConstraints.BOTH,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.RELATIVE,
                            GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.0, 1.0,
                                    new Insets(10, 0, 0, 0));
    }        
    
    protected void initializePage()
    {
    	
        // Runs each time the page is entered. Old rows are dropped before m_data is reloaded, so
        // the table never shows rows from a previous visit. Both autofill flags are re-armed here.
        Trace.out("VIPEntryPage->initializePage");
        
        
        // remove any existing data from previous run.
        m_vipDataSource.removeRows(0, m_vipDataSource.getRowCount());
        
        m_vipDataSource.loadData(m_data);
        m_vipDataSource.addRows(0, m_vipDataSource.getRowCount());
        
        // mark the row select flag here
        m_autoFillRows = true;
        // No cell is selected right after a reload, so Clear has nothing to act on.
        m_clearButton.setEnabled(false);


        int nRows = m_vipDataSource.getRowCount();
        m_bNetmaskInputReqd = true; // by default assume we should get netmask
        // A row that is not editable already has its netmask fixed. In that case the netmask
        // column is greyed, cannot take focus and ignores edits, for every row.
        for(int i = 0; i < nRows; i++) {
            if(!(m_vipDataSource.isEditableRow(i))) {
                m_bNetmaskInputReqd = false;
                break;
            }            
        }
     
        m_autoFillNextRow = true;
        setAppearance(); 
       
    }    
    
    private SpreadTable createSpreadTable() 
    {
    
        Trace.out("VIPEntryPage->createSpreadTable");
        // One row per node in m_data's node list. The same count sizes both the row source and the
        // data source.
        int noOfIPsReqd = m_data.getNodeList().length;
        Trace.out("noOfIPsReqd = " + noOfIPsReqd);
        NullOneDDataSource rDs = new NullOneDDataSource(noOfIPsReqd);
                
        m_vipDataSource = new VIPEntryDataSource(rDs);
        m_vipDataSource.setRowCount(noOfIPsReqd);
        
        SpreadTable table = new SpreadTable(m_vipDataSource, m_vipDataSource, rDs);
              
        // set height and width        
        Layout.setGenericSpreadTableProperties(table);
        
        
        // set default column widths
        table.setColumnWidth(VIPEntryDataSource.NODE_NAME, NODE_NAME_COL_WIDTH);
        table.setColumnWidth(VIPEntryDataSource.IPADDR_NAME, IPADDR_NAME_COL_WIDTH);
        table.setColumnWidth(VIPEntryDataSource.IPADDR_ADDR, IPADDR_ADDR_COL_WIDTH); 
        table.setColumnWidth(VIPEntryDataSource.IP_NETMASK, IP_NETMASK_COL_WIDTH);
        
        // enable editing of IP name, IP address and netmask columns
        Grid grid = table.getGrid();
               
        // The text-field handler is created before it is fetched for columns 1 to 3. Column 0, the
        // node name, gets no input handler.
        TextFieldInputHandler.createTextFieldInputHandler();        
       
        grid.setColumnCellInputHandler(VIPEntryDataSource.IPADDR_NAME, TextFieldInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(VIPEntryDataSource.IPADDR_ADDR, TextFieldInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(VIPEntryDataSource.IP_NETMASK, TextFieldInputHandler.getCellInputHandler());
      
                
        // Single selection keeps one current cell, which Clear acts on.
        grid.setGridSelection(new SingleSelection());
        grid.setAppearanceManager(new ComplexAppearanceManager());
      
        // Add listeners
        table.addComponentListener(this);
        table.addResizeListener(this);
        table.addCellSelectListener(this);
        table.addEditListener(this);

        return table;
    }
    
    
    public void componentResized(ComponentEvent e)
    {
        if (e.getComponent() == m_virtualIPTable)
            Layout.resizeSpreadTable(m_virtualIPTable, IP_NETMASK_COL_WIDTH);
    }
    public void componentMoved(ComponentEvent e) {}
    public void componentShown(ComponentEvent e) {}
    public void componentHidden(ComponentEvent e) {}

    // actions
    public void cellSelected(TableEvent e)
    {
        m_currentRow = e.getRow();
        m_currentCol = e.getColumn();
        
        String cellData = (String)m_vipDataSource.getData(m_currentCol, m_currentRow);
        
        // if a row is not editable, clear button should be disabled
        if(!(m_vipDataSource.isEditableRow(m_currentRow))) {
            m_clearButton.setEnabled(false);
            refreshNSetSelected(-1, -1); // none of the cell selaction
        } else if((m_bNetmaskInputReqd == false) && (m_currentCol == VIPEntryDataSource.IP_NETMASK)) {       
            // as the netmask value is set for some rows do not
            // let the focus go to the netmask column
            refreshNSetSelected(-1, -1); // none of the cell selaction
        } else {
            m_clearButton.setEnabled(true); // current row must be editable
            // populate nex row if no value entered originally
            if(m_autoFillNextRow && (cellData.trim().length() == 0)) {        
                // Selecting an empty name or address cell proposes the previous row's address plus
                // one. On success the cell is opened for editing so the user can keep or change
                // it. This is offered at most once, because m_autoFillNextRow is cleared by the
                // first selection of an editable cell or by any edit.
                if(fillSelectedRowWithNextIP()) { // fill next row
                    // selected row would be the row to be edited
                    refreshNSetSelected(m_currentCol, m_currentRow);                
                }
            }
            m_autoFillNextRow = false;
        }
    }
    
    public void cellSelecting(TableEvent e) {}    
    
    public void cellDeselected(TableEvent e) 
    {        
        // -1 marks that no cell is selected. clearSelectedCell checks for it.
        m_currentRow = -1;
        m_currentCol = -1;              
    }
    
    public void cellDeselecting(TableEvent e) {}    
    
    public void cellEditing(TableEvent e) {}
    
    public void cellEdited(TableEvent e)
    {
        
        // If a value is user entered, check it further.
        // We need to have a valid ip name or ip address pair
        // to autofill the selected cells with ip addresses        
        
        int row, col;
        row = e.getRow();
        col = e.getColumn();
       
        boolean bValidIPEntered = false;
        
        Trace.out("(row, col) = (" + row + ", " + col + ")");

        // Edits to a row that is not editable are dropped, and refresh redraws the values still
        // held in the data source.
        if(!(m_vipDataSource.isEditableRow(row))) {
            Trace.out("User can't edit this row.");
            // display the orignal values
            refresh();
            return;
        }

        m_currentRow = row;
        m_currentCol = col;
        
        String cellData = (String)m_vipDataSource.getData(col, row);
        Trace.out("cellData = " + cellData);
        
        String nodeName = (String)m_vipDataSource.getData(VIPEntryDataSource.NODE_NAME, row);
        
        // An emptied name or address cell clears both the name and the address of the row, so a
        // half-filled pair is never kept. An emptied netmask resets every row to the default, as
        // Clear does.
        if((cellData == null) || (cellData.length() == 0)) {            
            // user cleared an entry
            if(col == VIPEntryDataSource.IP_NETMASK) {
                fillAllCellsWithNetmask("255.255.255.0");
            } else {
                m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, row, "");
                m_vipDataSource.setData(VIPEntryDataSource.IPADDR_NAME, row, "");
            }
            
            refresh();
        } else {
        
            // Validation of IP Name field
            if(col == VIPEntryDataSource.IPADDR_NAME) { // IP Name column
               
              
                // The name is resolved to an address. An empty result means the lookup failed, so
                // the name is rejected and both cells are cleared.
                String ipAddr = getIPAddress(cellData);
                if(ipAddr.trim().length() == 0) {
                    String args[] = new String[1];
                    args[0] = cellData;
                    // display can't find ip addr for the name entered
                    m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1016", false, args));
                    
                    // since invalid name entered clear data from cell
                    m_vipDataSource.setData(col, row, "");
                    m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, row, ""); // clear ip address col data
                    bValidIPEntered = false;
                } else {              
                    /**
                     * we can have one to one mapping between a vip and 
                     * the corresponding node value. To be precise, ip address
                     * associated with a vip should not match with any of the 
                     * host ip addresses
                     * 
                     */
                    if(isHostIPAddress(nodeName, ipAddr)) {       
                        // since invalid name entered clear data from cell
                        m_vipDataSource.setData(col, row, "");
                        m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, row, ""); // clear ip address col data
                        bValidIPEntered = false;
                    } else {
                        // The resolved address is kept only when it is not a host address of this
                        // row's node. It then seeds the autofill below.
                        m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, row, ipAddr);
                        bValidIPEntered = true;
                    }
                }                
               
            } else if(col == VIPEntryDataSource.IPADDR_ADDR) { // IP address column
             
                // do prevalidation
                // we need to check the following:
                // 1. valid format
                // 1. not used by any other row
                // 2. should be a real ip address
               
                if(!isValidIPAddress(cellData, true)) {
                    m_vipDataSource.setData(col, row, "");
                    m_vipDataSource.setData(VIPEntryDataSource.IPADDR_NAME, row, "");
                } else {
                    // The name column is filled by reverse lookup. It may get the address text
                    // itself when no name is found.
                    String ipName = getIPName(cellData);
                    m_vipDataSource.setData(VIPEntryDataSource.IPADDR_NAME, row, ipName);
                    bValidIPEntered = true;
                }
                
            } else if((col == VIPEntryDataSource.IP_NETMASK) && m_bNetmaskInputReqd) { // ip netmask column
                
                // existing netmask checks
                if(isValidIPNetmask(cellData)) {
                    // validation ok, autofill cells with this ip netmask
                    fillAllCellsWithNetmask(cellData);
                }
            }
            
            if(bValidIPEntered) {
                Trace.out("Valid IP address enetered");               
                m_currentRow = row;
                
                // Consecutive fill runs only for the first valid address after the page is
                // initialised or cleared with Clear All. Later edits change only their own row.
                if(m_autoFillRows == true) {
                    // cells have not be autol filled
                    // fill remaining cells with consecutive  ip addresses
                    autoFillCells();
                    m_autoFillRows = false;
                }
            }
            
            refresh();
        }
        
        m_autoFillNextRow = false;
        
        
    }    
    public void columnResizing(TableEvent e) {}
    public void columnResized(TableEvent e) 
    {        
        Layout.resizeSpreadTable(m_virtualIPTable, IP_NETMASK_COL_WIDTH);      
    }
    
    public void rowResizing(TableEvent e) {}
    public void rowResized(TableEvent e) {} 

        
    public void actionPerformed(ActionEvent e)
    {
        // Only the two Clear buttons register this listener, so the cast holds.
        LWButton source = (LWButton)e.getSource();
        if(source == m_clearAllButton) {
            clearSpreadTableData();
        } else if(source == m_clearButton) {
            clearSelectedCell();
        }
    }
    
    private void clearSpreadTableData()
    {
        Trace.out("Clearing all the data entered so far");
        for (int i = 0; i < m_vipDataSource.getRowCount(); i++) {
            m_vipDataSource.setData(VIPEntryDataSource.IPADDR_NAME, i, "");
            m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, i, "");
            m_vipDataSource.setData(VIPEntryDataSource.IP_NETMASK, i, "255.255.255.0");
        }
        
        // since all rows are cleared, again enable autoFill
        m_autoFillRows = true;
        // make sure row will be filled on receiving focus
        m_autoFillNextRow = true;
        refresh();
        
    }
    
    private void clearSelectedCell()
    {
        Trace.out("Clearing data in current cell");
        int nRows = m_vipDataSource.getRowCount();
        int nCols = m_vipDataSource.getColumnCount();
        
        // After a deselect both indexes are -1, so this check makes Clear do nothing when no cell
        // is selected.
        if(m_currentRow >= 0 && m_currentRow < nRows &&
           m_currentCol >= 0 && m_currentCol < nCols) {
            
            Trace.out("Clearing cell (row, col) = (" + m_currentRow +
                    ", " + m_currentCol + ")");
            
            // Name and address are cleared together, as in cellEdited. The netmask is shared by
            // all rows, so clearing it resets every row to 255.255.255.0. When netmask input is
            // not required, the column is left as it is.
            if(m_currentCol == VIPEntryDataSource.IPADDR_NAME || m_currentCol == VIPEntryDataSource.IPADDR_ADDR) {
                m_vipDataSource.setData(VIPEntryDataSource.IPADDR_NAME, m_currentRow, "");
                m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, m_currentRow, "");
            } else if ((m_currentCol == VIPEntryDataSource.IP_NETMASK) && m_bNetmaskInputReqd) {
                    // reset all rows to the default netmask
                    fillAllCellsWithNetmask("255.255.255.0");
            }
            refresh();
        }
        
    }
            
    
    private void autoFillCells()
    {
        Trace.out("Filling cells with next IP address");
        int nRows = m_vipDataSource.getRowCount();
        
        // we need to populate remaining rows with ip addresses
        int savedRow = m_currentRow;
        
        if(m_currentRow >= 0 && m_currentRow < nRows) {
            String ipAddress = (String)m_vipDataSource.getData(VIPEntryDataSource.IPADDR_ADDR, m_currentRow);
            m_currentRow++; // start from next row
            
            while(m_currentRow < nRows) {
                Trace.out("Auto filling cell row = " + m_currentRow);
                String cellData = (String)m_vipDataSource.getData(VIPEntryDataSource.IPADDR_ADDR, m_currentRow);
                // The run stops at the first row that already holds an address, so addresses
                // already in later rows are not overwritten.
                if(cellData.trim().length() == 0) { 
                    String nextIPAddress = getNextIPAddress(ipAddress);
                    if(!isValidIPAddress(nextIPAddress, false)) {
                        // if we are not in teh midst of a series of ip address
                        // comeout of autofill, valid ip address and valid range
                        // are checked again in the next() call
                        break;
                    }
                    
                    m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, m_currentRow, nextIPAddress);
                    
                    String ipName = getIPName(nextIPAddress);
                    m_vipDataSource.setData(VIPEntryDataSource.IPADDR_NAME, m_currentRow, ipName);
                    
                    ipAddress = nextIPAddress;
                    m_currentRow++;
                } else {
                    // current data is not empty, stop autofill
                    break;
                }
            }
        }
        
        // Restore the edited row for the code that runs after the fill.
        m_currentRow = savedRow;
        
    }
    
    /**
     * Sets the given netmask in the netmask column of every row.
     *
     * @param ipNetmask the netmask to fill in
     */
    public void fillAllCellsWithNetmask(String ipNetmask)
    {
        // Within this class this is called only while m_bNetmaskInputReqd is set, that is, when
        // every row is editable. No fixed netmask is overwritten through those calls.
        Trace.out("Filling cells with user entered ip netmask");
        
        int nRows = m_vipDataSource.getRowCount();
        
        for(int i = 0; i < nRows; i++) {
          
            m_vipDataSource.setData(VIPEntryDataSource.IP_NETMASK, i, ipNetmask);
          
        }
        
    }
    
    private boolean fillSelectedRowWithNextIP()
    {
        Trace.out("Filling the cell with next IP address");
        int nRows = m_vipDataSource.getRowCount();
        int nCols = m_vipDataSource.getColumnCount();
        
        boolean bRowFilled = false; 
        
        // Row 0 is never filled because it has no previous row. Only the name and address columns
        // qualify, and a previous row without an address leaves the cell empty. Returns true only
        // when the row was filled.
        if((m_currentRow >= 1) && (m_currentRow < nRows &&
           m_currentCol >= 0 && m_currentCol < nCols)) {
            
            Trace.out("Auto filling cell (row, col) = (" + m_currentRow +
                    ", " + m_currentCol + ")");
            
           if(m_currentCol == VIPEntryDataSource.IPADDR_NAME || m_currentCol == VIPEntryDataSource.IPADDR_ADDR) {
                // populate with next ip address of the previous row
                String ipAddress = (String)m_vipDataSource.getData(VIPEntryDataSource.IPADDR_ADDR, m_currentRow - 1);
                if(ipAddress.trim().length() > 0) {
                    String nextIPAddress = getNextIPAddress(ipAddress);
                    if(isValidIPAddress(nextIPAddress, false)) {
                        // finally row is not empty. populate notrconvert
                        // this to start autofill 
                        m_vipDataSource.setData(VIPEntryDataSource.IPADDR_ADDR, m_currentRow, nextIPAddress);                    
                        String ipName = getIPName(nextIPAddress);
                        m_vipDataSource.setData(VIPEntryDataSource.IPADDR_NAME, m_currentRow, ipName);
                        bRowFilled = true;
                    }                    
                }
            }
            
        }
        
        return bRowFilled;
    }

    
    public boolean doNext() 
    { 
       
        // Returns false on the first failing row, after an alert for it. Nothing is written to
        // m_data unless every row passes this first loop.
        Trace.out("VIPEntryPage->doNext()");
        
        boolean goNextPage = true;
        int noOfIPs = m_vipDataSource.getRowCount();
        
        // ask Data class to create IP list only when
        // the following checks are successful
        
        // i.e., all ip address and ip names are set.
        // if not prompt user and stay on the same page
        // 
        String nodeName = null;
        String ipName = null;
        String ipAddr = null;
        String ipNetmask = null;
        
        // check if any cells have not been set
        for(int i = 0; i < m_vipDataSource.getRowCount(); i++) {
            
            // m_currentRow must name the row under check. isIPAlreadyUsed skips that row so an
            // address does not clash with itself, and the host-address check reads the node name
            // from that row.
            m_currentRow = i;
            nodeName = (String) m_vipDataSource.getData(VIPEntryDataSource.NODE_NAME,i);
            ipName = (String) m_vipDataSource.getData(VIPEntryDataSource.IPADDR_NAME,i);
            ipAddr = (String) m_vipDataSource.getData(VIPEntryDataSource.IPADDR_ADDR,i);
            ipNetmask = (String) m_vipDataSource.getData(VIPEntryDataSource.IP_NETMASK,i);
            
            
            // A row fails here only when both name and address are empty; a name alone passes on
            // to the address check. Rows that are not editable are checked too.
            if((ipName == null || ipName.length() == 0) &&
                (ipAddr == null || ipAddr.length() == 0)) {
            
                   String[] args = new String[1];
                   args[0] = nodeName;
                   m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1014", false, args));
                   goNextPage = false;
                   break;
            }
            
            // Check whether ip address within the range properly
            // we need to check for the following:
            //  i. proper format
            // ii. available and real ip address
            if(!isValidIPAddress(ipAddr, true)) { 
                Trace.out("Invalid IP address entered for the node");
                goNextPage = false;
                break;
            } else if(ipNetmask == null || ipNetmask.length() == 0) {
                String[] args = new String[1];
                args[0] = ipAddr;
                m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1015", false, args));
                goNextPage = false;
                break;
            } else if(!isValidIPNetmask(ipNetmask)) {
                Trace.out("Invalid netmask: " + ipNetmask);
                goNextPage = false;
                break;
            }
            
        }
        
        // if everything is ok, persist this information
        // in the arraylist class member
        if(goNextPage == true) {
            // Only editable rows are written back to m_data. Rows that are not editable keep the
            // VIP address already held there.
            for(int i = 0; i < noOfIPs; i++) {
                
                if(m_vipDataSource.isEditableRow(i)) {
                    nodeName = (String) m_vipDataSource.getData(VIPEntryDataSource.NODE_NAME,i);
                    ipName = (String) m_vipDataSource.getData(VIPEntryDataSource.IPADDR_NAME,i);
                    ipAddr = (String) m_vipDataSource.getData(VIPEntryDataSource.IPADDR_ADDR,i);
                    ipNetmask = (String) m_vipDataSource.getData(VIPEntryDataSource.IP_NETMASK,i);
                    
                    // Rows are stored one at a time. If the VIPAddress constructor throws for a
                    // later row, the earlier rows are already set in m_data and false is returned.
                    try {
                        VIPAddress vipAddress = new VIPAddress(ipName,
                                                               ipAddr,
                                                               ipNetmask,
                                                               m_data.getInterfaces());
                        Trace.out("vipAddress = " + vipAddress);
                        m_data.setVIPAddress(nodeName, vipAddress);
                    } catch (VirtualIPException vie) {
                        // notify the user
                        Trace.out("VirtualIPException occured");
                        m_data.getOutputHandler().displayAlert(vie.getMessage());
                        goNextPage = false;
                        break;  
                    }
                }
            }
        }
        return goNextPage;
    }
    
    
       
    private boolean isValidIPName(String ipName) 
    {
        // Accepts only letters, digits and dots, so a name containing a hyphen is rejected before
        // any lookup. Each failed check shows its own alert, and the host check reads the node of
        // m_currentRow.
        Trace.out("VIPEntryPage: isValidIPName()");
        
        boolean bValid = true;
 
        // the following is useful if one need to check for spl chars
        char ch;
        for(int i = 0; i < ipName.length(); i++) {
            ch = ipName.charAt(i);
            if(!Character.isLetter(ch) && !Character.isDigit(ch) && !(ch == '.')) {
                // found invalid characater
                Trace.out("Invalid character:" + ch + " in IP address");
                bValid = false;
                break;
            }
        }
        
        if(bValid == false) {
            // it contains invalid entries
            String args[] = new String[1];
            args[0] = ipName;
            
            // display can't find ip addr for the name entered
            m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1016", false, args));
            return false;
        }
        
        String hostAddr = "";
        
        try {
            Trace.out("checking IP address:" + ipName);
            hostAddr = InetAddress.getByName(ipName).getHostAddress();
            bValid = true;
        } catch(UnknownHostException e) {
            Trace.out("UnknownHostException: " + e.getMessage());
            bValid = false;
        }
       
        if(bValid == false) {
            // address is not valid, notify it
            String args[] = new String[1];
            args[0] = ipName;
            
            // display can't find ip addr for the name entered
            m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1017", false, args));
        } 
        
        if(bValid) {           
            if(isIPAlreadyUsed(hostAddr)) {
               String[] args = new String[1];
               args[0] = hostAddr;
               m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1039", false, args));
               bValid = false;
            } else {
                bValid = true;
            }
        }
         
        /**
         * we can have one to one mapping between a vip and 
         * the corresponding node value. To be precise, ip address
         * associated with a vip should not match with any of the 
         * host ip addresses
         * 
         */
        
        String node = (String) m_vipDataSource.getData(VIPEntryDataSource.NODE_NAME, m_currentRow);
        Trace.out("Checking host ip address for node: " + node);
        
        if(bValid) {
            bValid = !isHostIPAddress(node, hostAddr);
        }
        
        return bValid;
    }
    
    
    /**
     *  This method will do the job of booth valid format and real ip address
     *  check
     * 
     *  @param  ipAddress     The string to be validated for correct format
     *  @param bDisplayError  whether or not to display which ip address is wrong
     
     */
    private boolean isValidIPAddress(String ipAddress, boolean bDisplayError) 
    {
     
        // With bDisplayError true, each failed check shows one alert and returns false. The host
        // check reads the node of m_currentRow, so callers set it to the row being validated.
        Trace.out("VIPEntryPage: isValidIPAddress()");
   
        // continue checking
        if(!m_ca.isValidFormat(ipAddress) && bDisplayError) {
            Trace.out("Invalid IP Address: " + ipAddress);
            String[] args = new String[1];
            args[0] = ipAddress;
            m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1018", false, args));
            return false;
        }
        
        // check whether any one oif the cells use this ip address
        // or not
        if(isIPAlreadyUsed(ipAddress)) {
            if(bDisplayError) {
               String[] args = new String[1];
               args[0] = ipAddress;
               m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1039", false, args));
               return false;
            } else {
                return false;
            }
            
        }
        
        // See whether the ip address is real or available
        if(!m_ca.isIPExists(ipAddress) && bDisplayError) {
            // address is not valid, notify it
            String[] args = new String[1];
            args[0] = ipAddress;
            
            // display can't find ip addr for the name entered
            m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1017", false, args));
            return false;
        }
        
        /**
         * we can have one to one mapping between a vip and 
         * the corresponding node value. To be precise, ip address
         * associated with a vip should not match with any of the 
         * host ip addresses
         * 
         */
        if(bDisplayError) {
            String node = (String) m_vipDataSource.getData(VIPEntryDataSource.NODE_NAME, m_currentRow);
            
            if(isHostIPAddress(node, ipAddress)) {
                return false;
            }
        }
            
        return true;
    }
    
    /**
     * @param ipAddress the ip address to look for
     * @return true if another row already uses this ip address
     * 
     * This method will check whether this ip address is 
     * already used by any cell
     * 
     */
    private boolean isIPAlreadyUsed(String ipAddress)
    {
        // Rows match only on identical trimmed text, so the same address written another way is
        // not seen as a duplicate. The row at m_currentRow is skipped.
        Trace.out("VIPEntryPage: isIPAlreadyUsed()");
        
        int nRows = m_vipDataSource.getRowCount();
        int ipCol = VIPEntryDataSource.IPADDR_ADDR; // column represents ip address
        boolean bFound = false;
        Trace.out("ipAddress = " + ipAddress);
        Trace.out("m_currentRow = " + m_currentRow);
        
        for(int i = 0; i < nRows; i++) {
            if(i != m_currentRow) {
                String cellData = (String)m_vipDataSource.getData(ipCol,i);
                Trace.out("cellData = " + cellData);
                if(cellData.trim().equals(ipAddress)) {
                    // match found;
                    bFound = true;
                    break;
                }
            }
        }
        
        return bFound;
    }
    
    /*
     * Returns true (after alerting the user) if the ip address
     * is one of the host ip addresses of the node.
     */
    private boolean isHostIPAddress(String node, String ipAddress)
    {        
        // Returns true when validateWithHostIPs rejects the address for this node. The alert is
        // shown here, so callers only clear cells or fail.
        Trace.out("VIPEntryPage: isIPAlreadyUsed()");
        Trace.out("Checking host ip address for node: " + node);
        
        boolean bStatus = false;
        
        // first we need to check won't we accidently use host
        // ip address for VIP
        try {
            m_ca.validateWithHostIPs(node, ipAddress);
            bStatus = false;
        } catch(VipCAException e) {
            Trace.out("Error occured while checking for host ip address");
            m_data.getOutputHandler().displayAlert(e.getMessage());
            bStatus = true;
        }
        
        return bStatus;
    }
    
    /**
     * @param ipNetmask the netmask to validate
     * @return boolean
     * 
     */
    private boolean isValidIPNetmask(String ipNetmask)
    {
        // Only the dotted format is checked, through the same isValidFormat used for addresses.
        boolean bNetmaskOK = true; // assume it is OK till failure
        Trace.out("Validating IP netmask: " + ipNetmask);
                       
        if(!m_ca.isValidFormat(ipNetmask)) {
            Trace.out("Invalid IP netmask: " + ipNetmask);
            String[] args = new String[1];
            args[0] = ipNetmask;
            m_data.getOutputHandler().displayAlert(m_msgBundle.getMessage("1019", false, args));
            bNetmaskOK = false;
        }
        
        return bNetmaskOK;
    }
    
    
    private String getIPAddress(String ipName)
    {
        String ipAddr;
       
        // Never returns null. An unknown name gives an empty string, which callers treat as a
        // failed lookup.
        try {
            Trace.out("Getting IP address for name:" + ipName);
            ipAddr = InetAddress.getByName(ipName).getHostAddress();
            Trace.out("getIPAddress: ipAddr = " + ipAddr);
            if(ipAddr == null) {
                ipAddr = "";
            }
        } catch(UnknownHostException e) {
            Trace.out("UnknownHostException: " + e.getMessage());
            ipAddr = "";
        }
       
        return ipAddr;
    }
    
    
    private String getIPName(String ipAddr)
    {
        String ipName;
       
        // Never returns null. An unknown host gives an empty string.
        try {
            Trace.out("Getting IP name for address:" + ipAddr);
            ipName = InetAddress.getByName(ipAddr).getHostName();
            if(ipName == null) {
                ipName = "";
            }
        } catch(UnknownHostException e) {
            Trace.out("UnknownHostException: " + e.getMessage());
            ipName = "";
        }
       
        return ipName;
    }
        
    
    /**
     *  Finds the next ip address after ipAddr1 and give an offset one less
     *  than ipAddr2
     *  eg. ipAddr1 = 203.0.113.45
     *      ipAddr2 = 203.0.113.55
     *      
     *      get next ip address of ipAddr1 till 203.0.113.54
     */
    private String getNextIPAddress(String ipAddr1, String ipAddr2)
    {
        Trace.out("VIPEntryPage: getNextIPAddress(addr1, addr2)");
        
        int[] ipBytes1 = m_ca.getIPBytes(ipAddr1);
        int[] ipBytes2 = m_ca.getIPBytes(ipAddr2);
        
        if(ipBytes1.length == 0 || ipBytes2.length == 0) {
            return null;
        }
        
        if (ipBytes1[0] ==  ipBytes2[0] &&
            ipBytes1[1] ==  ipBytes2[1] &&
            ipBytes1[2] ==  ipBytes2[2]) {
            if (ipBytes1[3] < (ipBytes2[3] - 1)) {
                ipBytes1[3] ++;
            } else {
                return null; // no next ip address available
            }
        } else {
            return null; // no next ip address available
        }
        
        // ok, next ip address is available
        StringBuffer nextIP = new StringBuffer();
        for(int i = 0; i < 4; i++) {            
            nextIP.append(ipBytes1[i]);
            if(i < 3) {
                nextIP.append(".");
            }
        }
        
        return nextIP.toString();
    }
    
    /**
     * @param ipAddr the ip address to increment
     * @return the ip address with the last byte incremented (wrapping 255 to 0),
     *         or null if the address can't be parsed
     */
    private String getNextIPAddress(String ipAddr)
    {
        Trace.out("ipAddr : " + ipAddr);
        
        int[] ipBytes = m_ca.getIPBytes(ipAddr);
       
        if(ipBytes.length == 0) {
            return null;
        }
        
        if(ipBytes[3] < VipCA.MAX_IP_BYTE) {
            ipBytes[3]++;
        } else {
            ipBytes[3] = 0;
        }
        
        StringBuffer nextIP = new StringBuffer();
        for(int i = 0; i < 4; i++) {            
            nextIP.append(ipBytes[i]);
            if(i < 3) {
                nextIP.append(".");
            }
        }
        return nextIP.toString();        
    }
    
    /**
     * 
     * called to refresh the spreadtable contents
     */
 
    private void refresh()
    {
        Trace.out("inside refresh() ....");
        // Rows are invalidated so the grid rereads the data source before it repaints.
        m_vipDataSource.invalidateRows(0, m_vipDataSource.getRowCount());
        setAppearance();
        m_virtualIPTable.getGrid().repaint();
       
    }
    
    /**
     * 
     *
     * called to refresh the cell contents  and to set selected cell
     */
    
    private void refreshNSetSelected(int column, int row)
    {
        // Passing -1 for row or column only refreshes the table. Otherwise the cell is selected
        // and its editor opened. An index outside the grid is traced and ignored.
        Trace.out("inside refreshNSetSelected() ....");
        m_vipDataSource.invalidateRows(0, m_vipDataSource.getRowCount());
         
        Grid grid = m_virtualIPTable.getGrid();
        
       
        // update row appearance
        setAppearance();
       
        

        // set the cell editable
        try {
            if(row != -1 && column != -1) {   
                grid.getGridSelection().setRowSelected(row, true);
                grid.getGridSelection().setColumnSelected(column, true);
                grid.getGridSelection().setCellSelected(column, row, true);
                
                m_virtualIPTable.getGrid().repaint();
                grid.startCellEdit(column, row);
            }
        } catch(ArrayIndexOutOfBoundsException e) {
            Trace.out("ArrayIndexBoundException occured" +
                   	" (row, col) = (" + row + ", " + column + ")");
        }
    }
     
    private void setAppearance()
    {
        // Rows that are not editable are greyed in full. When netmask input is not required, only
        // the netmask cell of each editable row is greyed. This is called after every reload and
        // refresh, so the colours follow the data source.
        Trace.out("inside setAppearance()");
        Grid grid = m_virtualIPTable.getGrid();
        
        ComplexAppearanceManager am =
            (ComplexAppearanceManager)grid.getAppearanceManager();
        
        int nRows = m_vipDataSource.getRowCount();

        Appearance appearance;
        for(int i = 0; i < nRows; i++) {            
            if (!m_vipDataSource.isEditableRow(i))
            {
                  // set the background color for rows which are not editable
                  appearance = am.getRowAppearance(i);
                  appearance.setBackground(Color.lightGray);
                  am.setRowAppearance(i, appearance);
              
              
            } else if(!m_bNetmaskInputReqd) {
                // set the background color for the ip netmask column
                appearance = am.getCellAppearance(VIPEntryDataSource.IP_NETMASK, i);
                appearance.setBackground(Color.lightGray);
                
                am.setCellAppearance(VIPEntryDataSource.IP_NETMASK, i, appearance);
            } else {
                 // reset the row appearance to normal
                 appearance = am.getRowAppearance(i);
                 am.setRowAppearance(i, appearance);
            }
        }
    }
    
}
