/*
 * Stand-in for the EJS library's arrow element; see InteractiveArrow.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlElement {
  public ControlArrow() { super(new InteractiveArrow()); }
}
