/*
 * Stand-in for the Open Source Physics particle: a blob of its size and colour.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class InteractiveParticle extends InteractiveElement {
  @Override
  protected void draw(Graphics2D g, DrawingPanel3D panel) {
    double[] at = panel.project(x, y, z);
    double radius = sizex / 2 * at[2];
    g.setColor(color);
    g.fill(new Ellipse2D.Double(at[0] - radius, at[1] - radius, 2 * radius, 2 * radius));
  }
}
