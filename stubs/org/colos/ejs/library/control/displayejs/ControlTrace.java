/*
 * Stand-in for the EJS library's trace element: at each update of the view it adds the point that
 * its x, y and z give; see InteractiveTrace.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement {
  public ControlTrace() { super(new InteractiveTrace()); }

  private InteractiveTrace trace() { return (InteractiveTrace) getObject(); }

  @Override
  protected void updated() { trace().addPoint(trace().x, trace().y, trace().z); }

  @Override
  public void reset() { trace().clear(); }
}
