// Stand-in for the EWT toolkit's one-dimensional data source type (oracle.ewt.dataSource), which is not available.
package oracle.ewt.dataSource;

/** A list of items, e.g. the column headers of a table. */
public interface OneDDataSource
{
  Object getData(int index);
}
