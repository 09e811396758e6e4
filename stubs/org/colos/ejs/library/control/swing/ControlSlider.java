/*
 * Stand-in for the EJS library's slider element: a JSlider over minimum..maximum in 1000 steps
 * that shows its value in its format and hands each move by the user to its variable.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int STEPS = 1000;
  private double minimum = 0, maximum = 1, value;
  private DecimalFormat format = new DecimalFormat("0.0");
  private boolean refreshing;
  private final TitledBorder title = BorderFactory.createTitledBorder("");

  public ControlSlider() {
    super(new JSlider(0, STEPS, 0));
    slider().setBorder(title);
    slider().addChangeListener(event -> {
      if (refreshing) return;
      value = minimum + (maximum - minimum) * slider().getValue() / STEPS;
      show();
      control.variableChanged(properties.get("variable"), value);
      fire("dragaction");
    });
  }

  private JSlider slider() { return (JSlider) getObject(); }

  @Override
  protected void apply(String property, String v) {
    switch (property) {
      case "variable": value = number(v); break;
      case "minimum": minimum = number(v); break;
      case "maximum": maximum = number(v); break;
      case "format": format = new DecimalFormat(v); break;
      default: return;
    }
    refreshing = true;
    slider().setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    refreshing = false;
    show();
  }

  private void show() {
    title.setTitle(format.format(value));
    slider().repaint();
  }
}
