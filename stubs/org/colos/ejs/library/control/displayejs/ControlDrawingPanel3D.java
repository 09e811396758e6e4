/*
 * Stand-in for the EJS library's 3D drawing panel element; see DrawingPanel3D.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.DrawingPanel3D;
import org.opensourcephysics.displayejs.InteractiveElement;

public class ControlDrawingPanel3D extends ControlElement {
  public ControlDrawingPanel3D() { super(new DrawingPanel3D()); }

  @Override
  protected void add(ControlElement child) {
    ((DrawingPanel3D) getObject()).addDrawable((InteractiveElement) child.getObject());
  }

  @Override
  protected void updated() { ((DrawingPanel3D) getObject()).repaint(); }
}
