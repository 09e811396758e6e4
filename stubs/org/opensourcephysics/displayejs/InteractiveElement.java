/*
 * Stand-in for the Open Source Physics interactive 3D elements: what a DrawingPanel3D draws.
 */
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public abstract class InteractiveElement {
  public double x, y, z, sizex, sizey, sizez, stroke = 1;
  public Color color = Color.black, secondaryColor;

  protected abstract void draw(Graphics2D g, DrawingPanel3D panel);

  protected void pen(Graphics2D g, Color c) {
    g.setColor(c == null ? color : c);
    g.setStroke(new BasicStroke((float) stroke));
  }
}
