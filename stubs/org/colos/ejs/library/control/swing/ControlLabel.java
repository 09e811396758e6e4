/*
 * Stand-in for the EJS library's label element: a JLabel.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  public ControlLabel() { super(new JLabel()); }

  @Override
  protected void apply(String property, String value) {
    if (property.equals("text")) ((JLabel) getObject()).setText(text(value));
  }
}
