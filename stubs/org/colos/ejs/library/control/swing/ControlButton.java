/*
 * Stand-in for the EJS library's button element: a JButton that runs its action when pressed.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  public ControlButton() {
    super(new JButton());
    button().addActionListener(event -> fire("action"));
  }

  private JButton button() { return (JButton) getObject(); }

  @Override
  protected void apply(String property, String value) {
    if (property.equals("text")) button().setText(text(value));
    else if (property.equals("enabled")) button().setEnabled(bool(value));
  }
}
