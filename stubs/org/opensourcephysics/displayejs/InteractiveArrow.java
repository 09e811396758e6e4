/*
 * Stand-in for the Open Source Physics arrow: from (x,y,z) along (sizex*scalex, sizey*scaley,
 * sizez*scalez), its head in the secondary colour.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

public class InteractiveArrow extends InteractiveElement {
  public double scalex = 1, scaley = 1, scalez = 1;

  @Override
  protected void draw(Graphics2D g, DrawingPanel3D panel) {
    double[] from = panel.project(x, y, z);
    double[] to = panel.project(x + sizex * scalex, y + sizey * scaley, z + sizez * scalez);
    pen(g, color);
    panel.line(g, from, to);
    pen(g, secondaryColor);
    double direction = Math.atan2(to[1] - from[1], to[0] - from[0]);
    for (int side = -1; side <= 1; side += 2) {
      double back = direction + Math.PI + side * 0.4;
      panel.line(g, to, new double[] {to[0] + 8 * Math.cos(back), to[1] + 8 * Math.sin(back)});
    }
  }
}
