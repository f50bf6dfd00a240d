package oracle.ops.wizardext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import oracle.ewt.table.SpreadTable;

/** Layout helpers for grid-bag panels and spread tables. */
public class Layout
{
  // size of the visible part of a spread table
  private static final int TABLE_WIDTH  = 420;
  private static final int TABLE_HEIGHT = 120;

  /**
   * Sets the constraints' fields and adds c to parent with them. The parent's own layout takes
   * them, even where a caller passes another layout as gbl.
   */
  public static void AddComponent(Component c, Container parent, GridBagLayout gbl,
                                  GridBagConstraints gbc, int fill, int anchor,
                                  int gridx, int gridy, int gridwidth, int gridheight,
                                  double weightx, double weighty, Insets insets)
  {
    gbc.fill = fill;
    gbc.anchor = anchor;
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth;
    gbc.gridheight = gridheight;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.insets = insets;
    parent.add(c, gbc);
  }

  /**
   * Gives the table its visible size and keeps its columns at their set widths; the last one is
   * widened by resizeSpreadTable.
   */
  public static void setGenericSpreadTableProperties(SpreadTable table)
  {
    table.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.getGrid().setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
  }

  /**
   * Widens or narrows the last column so the columns fill the table's visible width, keeping it
   * at least minLastColumnWidth wide.
   */
  public static void resizeSpreadTable(SpreadTable table, int minLastColumnWidth)
  {
    TableColumnModel columns = table.getGrid().getColumnModel();
    int last = columns.getColumnCount() - 1;
    if (last < 0)
      return;
    int others = columns.getTotalColumnWidth() - columns.getColumn(last).getWidth();
    // from the table's current size: its viewport may not be laid out anew yet
    int width = table.getViewportBorderBounds().width - others;
    columns.getColumn(last).setPreferredWidth(Math.max(minLastColumnWidth, width));
  }
}
