/*
 * Starts the program through zar2.main and finds its window by title among the process's frames.
 * One test opens the intro page from the popup menu on the window's centre component and waits for
 * the page text to load. The other checks that -_lookAndFeel selects an installed look and feel by
 * name in any case, and that an unknown name keeps the current one. After each test all frames are
 * disposed and Metal is restored, because the look and feel is process-wide and would otherwise
 * carry into later tests.
 */
package users.ntnu.fkh.zar2_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The program as main starts it. */
class zar2MainTest {
  @AfterEach
  void close() throws Exception {
    closeWindows();
    UIManager.setLookAndFeel(new MetalLookAndFeel());
  }

  static void closeWindows() throws Exception {
    // Frames are disposed on the event thread, which owns Swing components.
    SwingUtilities.invokeAndWait(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
  }

  static JFrame showing(String title) {
    // Frame.getFrames also lists frames that were disposed earlier, so only frames that are
    // showing count. If no frame matches, orElseThrow fails the test.
    return (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && f.getTitle().equals(title))
        .findFirst().orElseThrow();
  }

  static JFrame started(String... args) throws Exception {
    // Closing first means the title "Frame" can only match the window that this main call opens.
    closeWindows();
    zar2.main(args);
    return showing("Frame");
  }

  @Test
  void theDrawingsMenuOpensTheIntroPage() throws Exception {
    JFrame frame = started();
    BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
    // Entry 0 is the first item that was added to the description popup menu.
    JMenuItem entry = (JMenuItem) ((javax.swing.JComponent) layout.getLayoutComponent(BorderLayout.CENTER))
        .getComponentPopupMenu().getComponent(0);
    assertEquals("Intro Page", entry.getText());
    SwingUtilities.invokeAndWait(entry::doClick);
    JFrame page = showing("Intro Page");
    // The page window opens at the width and height the entry was given.
    assertEquals(563, page.getWidth());
    assertEquals(324, page.getHeight());
    JEditorPane text = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
    // JEditorPane can load a page in the background, so this polls for up to 50 × 100 ms = 5 s
    // before the assertion.
    for (int wait = 0; wait < 50 && !text.getText().contains("angular momentum"); wait++) Thread.sleep(100);
    assertTrue(text.getText().contains("angular momentum"));
  }

  @Test
  void lookAndFeelOptionTakesAnInstalledNameAndIgnoresAnUnknownOne() throws Exception {
    started("-_lookAndFeel", "nimbus");
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    // A second start in the same JVM with an unknown name: Nimbus from the first start must stay,
    // and the undecorated window must still show.
    JFrame frame = started("-_lookAndFeel", "NoSuchLook", "-_doNotDecorateWindows");
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertTrue(frame.isShowing());
  }
}
