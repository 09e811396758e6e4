/*
 * Launches the zar2 model as an applet using the code base. It embeds the view in the parent frame
 * when one exists and forwards reset, initialize and stop to the model.
 */
package users.ntnu.fkh.zar2_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

public class zar2Applet extends LauncherApplet {

  public void init() {
    super.init();
    ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    if (getParentFrame()!=null && getParentFrame() instanceof Frame) {
      _model = new zar2("Frame",getParentFrame(),getCodeBase(),this,null, true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    else {
      _model = new zar2(null,null,getCodeBase(),this,null, true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    _simulation.initEmersion();
  }

  public void _reset() { ((zar2)_model)._reset(); };
  public void _initialize() { ((zar2)_model)._initialize(); };
  /**
   * Stopping the applet runs the model's exit handling.
   */
  public void stop() { ((zar2)_model)._onExit(); }
}
