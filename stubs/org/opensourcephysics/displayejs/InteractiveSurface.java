/*
 * Stand-in for the Open Source Physics surface: the lines of its points1 x points2 grid.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

public class InteractiveSurface extends InteractiveElement {
  public int points1, points2;
  public double min1, max1, min2, max2;
  public String variable1, variable2, functionx, functiony, functionz;
  /** The grid's points as [i][j][x, y or z], computed by the control element. */
  public double[][][] grid;

  @Override
  protected void draw(Graphics2D g, DrawingPanel3D panel) {
    if (grid == null) return;
    pen(g, secondaryColor);
    double[][][] at = new double[grid.length][][];
    for (int i = 0; i < grid.length; i++) {
      at[i] = new double[grid[i].length][];
      for (int j = 0; j < grid[i].length; j++) {
        at[i][j] = panel.project(grid[i][j][0], grid[i][j][1], grid[i][j][2]);
        if (i > 0) panel.line(g, at[i - 1][j], at[i][j]);
        if (j > 0) panel.line(g, at[i][j - 1], at[i][j]);
      }
    }
  }
}
