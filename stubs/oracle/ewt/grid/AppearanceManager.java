// Stand-in for the EWT toolkit's appearance manager type (oracle.ewt.grid), which is not available.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/** Tells a grid how each cell looks. */
public interface AppearanceManager
{
  /** The cell's appearance, or null for the grid's own. */
  Appearance getAppearance(int column, int row);
}
