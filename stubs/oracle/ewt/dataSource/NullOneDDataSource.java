// Stand-in for the EWT toolkit's NullOneDDataSource (oracle.ewt.dataSource), which is not available.
package oracle.ewt.dataSource;

/** A given number of items, all empty: e.g. the row headers of a table that shows none. */
public class NullOneDDataSource implements OneDDataSource
{
  private int m_count;

  public NullOneDDataSource(int count)
  {
    m_count = count;
  }

  public int getItemCount()
  {
    return m_count;
  }

  public Object getData(int index)
  {
    return null;
  }

  /** The items stay empty. */
  public void setData(int index, Object data)
  {
  }
}
