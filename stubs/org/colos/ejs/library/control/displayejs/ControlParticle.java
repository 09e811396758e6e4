/*
 * Stand-in for the EJS library's particle element; see InteractiveParticle.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlElement {
  public ControlParticle() { super(new InteractiveParticle()); }
}
