/*
 * Stand-in for the EJS library's applet launcher: what zar2Applet calls of it. The applet host
 * (javaws) hands it its code base.
 */
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;

import org.colos.ejs.library.control.swing.ControlFrame;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The model is built by the subclass. */
  public void init() {}

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() {
    Container parent = getParent();
    while (parent != null && !(parent instanceof Frame)) parent = parent.getParent();
    return (Frame) parent;
  }

  /** Moves the contents of the view's window into the applet; the window itself stays hidden. */
  public void captureWindow(AbstractModel model, String name) {
    ControlFrame element = (ControlFrame) model.getView().getElement(name);
    element.captured = true;
    JFrame window = (JFrame) element.getObject();
    setContentPane(window.getContentPane());
    window.dispose();
    validate();
  }
}
