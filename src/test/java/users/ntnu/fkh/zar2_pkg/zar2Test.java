/*
 * Builds a zar2 model with no arguments for each test and drives it through the view's buttons and
 * slider, or by calling the simulation's step on the Swing event thread. The tests cover the
 * starting drawing, the play loop, the state after fixed step counts, reset, initialize, the
 * slider's effect on a and on the surface, and zh_tw labels. After each test the loop is paused
 * and every frame is disposed, so no timer or window carries into the next test.
 */
package users.ntnu.fkh.zar2_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The simulation's jobs, through the view's own buttons and slider (run under Xvfb). */
class zar2Test {
  /**
   * JUnit 5 creates a new test instance per method, so each test gets its own model and window;
   * building the model opens the window.
   */
  private final zar2 model = new zar2(new String[0]);
  private final zar2View view = model._view;

  @AfterEach
  void close() throws Exception {
    // Pausing first stops the timer before the windows it updates go away.
    model._pause();
    SwingUtilities.invokeAndWait(() -> {
      for (Frame frame : Frame.getFrames()) frame.dispose();
    });
  }

  static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  void press(AbstractButton button) throws Exception { onEdt(button::doClick); }

  /**
   * Each step advances the model and updates the view, adding a trace point; one step moves t by
   * 0.05.
   */
  void steps(int n) throws Exception {
    onEdt(() -> {
      for (int i = 0; i < n; i++) model._simulation.step();
    });
  }

  /**
   * The slider shows the current value of a in its titled border.
   */
  String sliderText() { return ((TitledBorder) view.Slidera.getBorder()).getTitle(); }

  @Test
  void startShowsTheDrawingAndTheControls() {
    assertTrue(view.Frame.isShowing());
    assertEquals(495, view.Frame.getWidth());
    assertEquals(0.8, view.Particle.x, 1e-12);
    assertEquals(0.0, view.Particle.y, 1e-12);
    // The particle starts at r = 0.8 on the x axis, with z = a*r*r - 1 = 0.64 - 1 = -0.36 for a =
    // 1.
    assertEquals(-0.36, view.Particle.z, 1e-12);
    assertEquals(0.8, view.Arrowv.x, 1e-12);
    // The velocity arrow points along y with length r*omega, here 0.8*omega.
    assertEquals(0.8 * model.omega, view.Arrowv.sizey, 1e-12);
    assertEquals(model.fr, view.ArrowF.sizex, 1e-12);
    assertEquals(model.fz, view.ArrowF.sizez, 1e-12);
    // surface corner x=1, y=1: a*2 + zmin - size
    assertEquals(0.8, view.曲面函數.grid[24][24][2], 1e-12);
    assertEquals("z=a*(x*x+y*y)", view.Label.getText());
    assertEquals("play", view.playpause.getText());
    assertEquals("a=1.0", sliderText());
  }

  @Test
  void playMovesTheParticleAndPauseStopsIt() throws Exception {
    press(view.playpause);
    assertEquals("pause", view.playpause.getText());
    assertFalse(view.reset.isEnabled());
    assertFalse(view.initialize.isEnabled());
    // Polls for up to 100 × 50 ms = 5 s until t reaches 0.3, which is six steps.
    for (int wait = 0; wait < 100 && model.t < 0.3; wait++) Thread.sleep(50);
    assertTrue(model.t >= 0.3);
    assertTrue(view.Trace.getNumberOfPoints() > 3);
    press(view.playpause);
    assertEquals("play", view.playpause.getText());
    assertTrue(view.reset.isEnabled());
    double t = model.t;
    Thread.sleep(200);
    // Exact equality holds because no step runs while the loop is paused.
    assertEquals(t, model.t);
  }

  @Test
  void eachStepFollowsTheModelsEquations() throws Exception {
    steps(1);
    assertEquals(0.05, model.t, 1e-12);
    assertEquals(0.06288, model.cta, 1e-5);
    assertEquals(0.79907, model.r, 1e-5);
    assertEquals(-0.03731, model.vr, 1e-5);
    steps(19);
    // The looser tolerance allows for rounding from twenty additions of 0.05.
    assertEquals(1.0, model.t, 1e-9);
    assertEquals(1.85801, model.cta, 1e-5);
    assertEquals(0.48340, model.r, 1e-5);
    // The particle is placed from polar coordinates: x = r*cos(cta).
    assertEquals(model.r * Math.cos(model.cta), view.Particle.x, 1e-12);
    // 21 points: the starting point plus one for each of the 20 steps.
    assertEquals(21, view.Trace.getNumberOfPoints());
  }

  @Test
  void resetBringsEverythingBackToTheStart() throws Exception {
    // Moving the slider to 500 makes a = 1.5, so the reset below must bring a back to its default
    // of 1.0.
    onEdt(() -> view.Slidera.setValue(500));
    steps(10);
    press(view.reset);
    assertEquals(0.0, model.t);
    assertEquals(0.0, model.cta);
    assertEquals(0.8, model.r);
    assertEquals(0.0, model.vr);
    assertEquals(1.0, model.a);
    assertEquals("a=1.0", sliderText());
    // only the particle's start point: the view's repeated updates add no copy of it
    assertEquals(1, view.Trace.getNumberOfPoints());
    assertEquals("play", view.playpause.getText());
  }

  @Test
  void initializeRestartsTimeAndTheTraceOnly() throws Exception {
    steps(10);
    double r = model.r, cta = model.cta, vr = model.vr;
    // Initialize clears time and the trace but keeps the particle's state, so the exact
    // comparisons below hold.
    press(view.initialize);
    assertEquals(0.0, model.t);
    assertEquals(1, view.Trace.getNumberOfPoints());
    assertEquals(r, model.r);
    assertEquals(cta, model.cta);
    assertEquals(vr, model.vr);
  }

  @Test
  void theSliderSetsAAndReshapesTheSurface() throws Exception {
    steps(10);
    // A slider value of 500 gives a = 1.5; moving the slider also restarts t and the trace, as the
    // assertions below show.
    onEdt(() -> view.Slidera.setValue(500));
    assertEquals(1.5, model.a, 1e-12);
    assertEquals("a=1.5", sliderText());
    // 1.5*2 - 1 - 0.2 = 1.8 at the corner x = 1, y = 1.
    assertEquals(1.5 * 2 - 1 - 0.2, view.曲面函數.grid[24][24][2], 1e-12);
    assertEquals(0.0, model.t);
    assertEquals(1, view.Trace.getNumberOfPoints());
    // z follows the new a: 1.5*r*r - 1.
    assertEquals(1.5 * model.r * model.r - 1, view.Particle.z, 1e-12);
    // The vertical force is g/(1 + 4*a*a*r*r); 2.25 is a*a for a = 1.5.
    assertEquals(model.g / (1 + 4 * 2.25 * model.r * model.r), view.ArrowF.sizez, 1e-12);
  }

  @Test
  void zhTwLabelsAndPlayPauseStillToggles() throws Exception {
    // The locale call also relabels play/pause, and the button must still toggle the loop with the
    // new labels.
    model.locale("zh_tw");
    assertEquals("重設", view.reset.getText());
    assertEquals("初始化", view.initialize.getText());
    assertEquals("播放", view.playpause.getText());
    press(view.playpause);
    assertEquals("暫停", view.playpause.getText());
    assertTrue(model._simulation.isPlaying());
    press(view.playpause);
    assertEquals("播放", view.playpause.getText());
    assertFalse(model._simulation.isPlaying());
  }
}
