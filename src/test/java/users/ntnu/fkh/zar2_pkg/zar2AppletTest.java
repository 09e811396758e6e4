/*
 * Hosts zar2Applet in a JFrame the way an applet container does: it sets a minimal AppletStub,
 * adds the applet to the frame and calls init, all on the Swing event thread. The test then checks
 * that the view's 3D panel and play/pause button sit inside the applet and that the view's own
 * window stays hidden. It starts the loop with the view's buttons and checks that the applet's
 * stop ends it.
 */
package users.ntnu.fkh.zar2_pkg;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** zar2Applet in a frame, as an applet host runs it. */
@SuppressWarnings("removal")
class zar2AppletTest {
  @Test
  void initShowsTheViewInsideTheAppletAndStopEndsTheLoop() throws Exception {
    // Both the document base and the code base point at the compiled classes folder, relative to
    // the working directory.
    URL codeBase = new File("target/classes/").toURI().toURL();
    zar2Applet applet = new zar2Applet();
    JFrame host = new JFrame("host");
    SwingUtilities.invokeAndWait(() -> {
      applet.setStub(new AppletStub() {
        public boolean isActive() { return true; }
        public URL getDocumentBase() { return codeBase; }
        public URL getCodeBase() { return codeBase; }
        // Every parameter is null, so the applet starts with none.
        public String getParameter(String name) { return null; }
        public AppletContext getAppletContext() { return null; }
        public void appletResize(int width, int height) {}
      });
      host.add(applet);
      // The stub is set and the applet is placed in its host before init, in the order a container
      // uses.
      applet.init();
    });
    // The _model field is declared with the library's model type, so a cast is needed to reach the
    // view and the simulation.
    zar2 model = (zar2) applet._model;
    assertTrue(SwingUtilities.isDescendingFrom(model._view.DrawingPanel3D, applet));
    assertTrue(SwingUtilities.isDescendingFrom(model._view.playpause, applet));
    SwingUtilities.invokeAndWait(() -> {
      model._view.reset.doClick();
      model._view.playpause.doClick();
    });
    // The window does not show because the applet took its contents.
    assertFalse(model._view.Frame.isShowing());
    assertTrue(model._simulation.isPlaying());
    SwingUtilities.invokeAndWait(applet::stop);
    assertFalse(model._simulation.isPlaying());
    // Disposing the host keeps the window from outliving the test.
    SwingUtilities.invokeAndWait(host::dispose);
  }
}
