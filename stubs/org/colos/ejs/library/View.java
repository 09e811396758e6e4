/*
 * Stand-in for the EJS library's View: what the simulation and the applet ask of a view.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);
  void reset();
  void update();
}
