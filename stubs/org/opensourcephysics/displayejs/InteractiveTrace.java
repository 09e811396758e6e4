/*
 * Stand-in for the Open Source Physics trace: at most maxpoints points, joined by lines while
 * connected, and with norepeat no point added that equals the last one.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InteractiveTrace extends InteractiveElement {
  public int maxpoints;
  public boolean norepeat, connected;
  private final List<double[]> points = new ArrayList<>();

  public void addPoint(double px, double py, double pz) {
    double[] point = {px, py, pz};
    if (norepeat && !points.isEmpty() && Arrays.equals(point, points.get(points.size() - 1))) return;
    points.add(point);
    while (points.size() > maxpoints) points.remove(0);
  }

  public void clear() { points.clear(); }

  public int getNumberOfPoints() { return points.size(); }

  @Override
  protected void draw(Graphics2D g, DrawingPanel3D panel) {
    pen(g, color);
    double[] last = null;
    for (double[] point : points) {
      double[] at = panel.project(point[0], point[1], point[2]);
      if (!connected) g.fill(new Ellipse2D.Double(at[0] - stroke, at[1] - stroke, 2 * stroke, 2 * stroke));
      else if (last != null) panel.line(g, last, at);
      last = at;
    }
  }
}
