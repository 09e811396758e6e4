/*
 * Stand-in for the EJS library's AbstractModel, written for this program from what its model calls.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

public abstract class AbstractModel {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  /** No external application is attached here; the model still resets it with its solvers. */
  protected ExternalApp _external = new ExternalApp();

  public abstract Simulation getSimulation();
  public abstract View getView();
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  public void _reset() { getSimulation().reset(); }

  /** Restarts the model from its present parameters and shows the result. */
  public void _initialize() {
    initialize();
    getSimulation().update();
  }

  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }

  public void _onExit() {
    _pause();
    _freeMemory();
  }
}
