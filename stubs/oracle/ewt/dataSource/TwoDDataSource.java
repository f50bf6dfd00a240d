// Stand-in for the EWT toolkit's two-dimensional data source type (oracle.ewt.dataSource), which is not available: a Swing TableModel.
package oracle.ewt.dataSource;

import javax.swing.table.TableModel;

/**
 * The cells of a table, addressed column first. As a TableModel (getValueAt(row, column) giving
 * getData(column, row)) it is what the table reads and tells its listeners of changed rows.
 */
public interface TwoDDataSource extends TableModel
{
  Object getData(int column, int row);

  void setData(int column, int row, Object data);
}
