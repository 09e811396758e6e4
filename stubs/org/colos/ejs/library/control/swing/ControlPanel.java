/*
 * Stand-in for the EJS library's panel element: a JPanel with the layout that its property names.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  public ControlPanel() { super(new JPanel()); }

  /** "border", "vbox" or "grid:rows,columns,hgap,vgap". */
  static LayoutManager layout(String value, Container container) {
    if (value.equals("border")) return new BorderLayout();
    if (value.equals("vbox")) return new BoxLayout(container, BoxLayout.Y_AXIS);
    String[] grid = value.substring(value.indexOf(':') + 1).split(",");
    int[] n = new int[4];
    for (int i = 0; i < 4; i++) n[i] = Integer.parseInt(grid[i].trim());
    return new GridLayout(n[0], n[1], n[2], n[3]);
  }

  @Override
  protected void apply(String property, String value) {
    if (property.equals("layout")) ((JPanel) getObject()).setLayout(layout(value, (JPanel) getObject()));
  }
}
