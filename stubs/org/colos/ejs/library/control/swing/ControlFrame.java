/*
 * Stand-in for the EJS library's window element: a JFrame. Closing it runs its onExit action and,
 * when its exit property is true, ends the program.
 */
package org.colos.ejs.library.control.swing;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  /** Set when an applet has taken the window's contents: the window then never shows. */
  public boolean captured;
  private boolean wasReset;

  public ControlFrame() {
    super(new JFrame(screen().getDefaultConfiguration()));
    frame().addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (properties.containsKey("onExit")) control.invoke(properties.get("onExit"));
        if (properties.containsKey("exit") && bool(properties.get("exit"))) System.exit(0);
      }
    });
  }

  private static GraphicsDevice screen() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int n = EjsControl.getDefaultScreen();
    return screens[n >= 0 && n < screens.length ? n : 0];
  }

  private JFrame frame() { return (JFrame) getObject(); }

  @Override
  public void reset() {
    wasReset = true;
    if (properties.containsKey("visible")) apply("visible", properties.get("visible"));
  }

  @Override
  protected void apply(String property, String value) {
    switch (property) {
      case "title": frame().setTitle(text(value)); break;
      case "layout": frame().setLayout(ControlPanel.layout(value, frame().getContentPane())); break;
      case "visible": {
        // with waitForReset, the window shows only once the view has been reset
        boolean waiting = properties.containsKey("waitForReset") && bool(properties.get("waitForReset")) && !wasReset;
        frame().setVisible(bool(value) && !captured && !waiting);
        break;
      }
      case "size": {
        String[] size = value.replace("\"", "").split(",");
        frame().setSize(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
        break;
      }
      case "location": {
        // On the window's screen; a negative coordinate leaves the screen's edge.
        String[] at = value.split(",");
        Rectangle bounds = frame().getGraphicsConfiguration().getBounds();
        frame().setLocation(bounds.x + Math.max(0, Integer.parseInt(at[0].trim())),
            bounds.y + Math.max(0, Integer.parseInt(at[1].trim())));
        break;
      }
      default:
    }
  }
}
