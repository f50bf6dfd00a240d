// Stand-in for the EWT toolkit's NullOneDDataSource (oracle.ewt.dataSource), which is not available.
package oracle.ewt.dataSource;

/** A given number of items, all empty: e.g. the row headers of a table that shows none. */
public class NullOneDDataSource implements OneDDataSource
{
  public NullOneDDataSource(int count)
  {
  }

  public Object getData(int index)
  {
    return null;
  }
}
