/*
 * Stand-in for the EJS library's Simulation, written for this program from what its files call: it
 * holds the model and the view and runs the play loop on the Swing event thread.
 */
package org.colos.ejs.library;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

public class Simulation {
  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;
  private AbstractModel model;
  private View view;
  private final Timer timer = new Timer(50, e -> step());
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private volatile boolean loopDisabled;
  private final JPopupMenu descriptionMenu = new JPopupMenu();

  /** The EJS configuration folder is not read by this stand-in. */
  public static void setPathToLibrary(String path) {}
  /** This program never runs inside the EJS editor. */
  public void setUnderEjs(boolean underEjs) {}
  /** Resources are found through ResourceLoader's search paths. */
  public void setCodebase(URL codebase) {}
  /** No argument is handled beyond those that main reads. */
  public void processArguments(String[] args) {}

  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** Brings the model to its start: defaults, constant view properties, initial state, display. */
  public void reset() {
    model.reset();
    view.reset();
    model.initialize();
    update();
    if (autoplay) play();
  }

  public void update() {
    model.update();
    view.update();
  }

  /** One frame of the loop. */
  public void step() {
    if (loopDisabled) return;
    for (int i = 0; i < stepsPerDisplay; i++) model.step();
    update();
  }

  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }
  public void disableLoop() { loopDisabled = true; }
  public void enableLoop() { loopDisabled = false; }

  public String translateString(String key, String defaultText) { return defaultText; }
  protected void setViewLocale() {}

  /** Shows the model's state once the view is in place, as in an applet. */
  public void initEmersion() { update(); }

  /** Adds an entry that opens the page, found through ResourceLoader, in a window of its own. */
  public void addDescriptionPage(String title, String file, int width, int height) {
    descriptionMenu.add(title).addActionListener(e -> {
      JEditorPane page = new JEditorPane();
      page.setEditable(false);
      try {
        page.setPage(ResourceLoader.getResource(file));
      } catch (IOException exc) {
        page.setText(file + " was not found");
      }
      JFrame window = new JFrame(title);
      window.add(new JScrollPane(page));
      window.setSize(width, height);
      window.setVisible(true);
    });
  }

  public JPopupMenu getDescriptionMenu() { return descriptionMenu; }
}
