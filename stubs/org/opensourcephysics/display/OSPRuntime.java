/*
 * Stand-in for the Open Source Physics runtime settings: the look and feel that the start names.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /**
   * Takes an installed look and feel by its name, case ignored, or a class name; a name that fits
   * none leaves the current one. decorate: whether frames and dialogs get its own decorations.
   */
  public static void setLookAndFeel(boolean decorate, String name) {
    for (UIManager.LookAndFeelInfo installed : UIManager.getInstalledLookAndFeels()) {
      if (installed.getName().equalsIgnoreCase(name)) name = installed.getClassName();
    }
    try {
      UIManager.setLookAndFeel(name);
    } catch (Exception exc) {
      System.err.println("No look and feel " + name + ": " + exc);
    }
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
  }
}
