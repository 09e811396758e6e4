/*
 * Stand-in for the Open Source Physics 3D drawing panel, which is a renderer: a plain panel that
 * draws its elements with a simple projection of the box minimumX..maximumZ. alpha turns the box
 * about its z axis and beta tilts it toward the viewer, from a view a little above one side.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel3D extends JPanel {
  private static final double TURN = 0.5, TILT = 0.4;
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1, minimumZ = -1, maximumZ = 1;
  public double alpha, beta;
  public String displayMode = "PERSPECTIVE", decoration = "CUBE";
  private final List<InteractiveElement> drawables = new ArrayList<>();

  public DrawingPanel3D() { setBackground(Color.white); }

  public void addDrawable(InteractiveElement drawable) { drawables.add(drawable); }

  /** The screen point of (x, y, z) and, third, how many pixels a length of x there takes. */
  public double[] project(double x, double y, double z) {
    double px = (x - minimumX) / (maximumX - minimumX) - 0.5;
    double py = (y - minimumY) / (maximumY - minimumY) - 0.5;
    double pz = (z - minimumZ) / (maximumZ - minimumZ) - 0.5;
    double turn = alpha + TURN, tilt = beta + TILT;
    double across = px * Math.cos(turn) + py * Math.sin(turn);
    double away = -px * Math.sin(turn) + py * Math.cos(turn);
    double up = pz * Math.cos(tilt) + away * Math.sin(tilt);
    double depth = away * Math.cos(tilt) - pz * Math.sin(tilt);
    double pixels = 0.55 * Math.min(getWidth(), getHeight()) * ("PERSPECTIVE".equals(displayMode) ? 3 / (3 + depth) : 1);
    return new double[] {getWidth() / 2.0 + across * pixels, getHeight() / 2.0 - up * pixels, pixels / (maximumX - minimumX)};
  }

  void line(Graphics2D g, double[] from, double[] to) { g.draw(new Line2D.Double(from[0], from[1], to[0], to[1])); }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if ("CUBE".equals(decoration)) {
      g.setColor(Color.gray);
      double[][] box = {{minimumX, maximumX}, {minimumY, maximumY}, {minimumZ, maximumZ}};
      for (int corner = 0; corner < 8; corner++) {
        for (int axis = 0; axis < 3; axis++) {
          int other = corner | 1 << axis;
          if (other != corner) line(g, project(box[0][corner & 1], box[1][corner >> 1 & 1], box[2][corner >> 2 & 1]),
              project(box[0][other & 1], box[1][other >> 1 & 1], box[2][other >> 2 & 1]));
        }
      }
    }
    for (InteractiveElement drawable : drawables) drawable.draw(g, this);
  }
}
