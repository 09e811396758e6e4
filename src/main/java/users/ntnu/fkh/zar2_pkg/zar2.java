/*
 * Models a bead sliding without friction on the paraboloid z = a·r², drawn in a 3D view. The
 * constructor builds a zar2Simulation, which attaches the view and resets the model. After that
 * the framework calls reset(), initialize(), step() and update(). An RK4 solver advances the polar
 * state (cta, r, vr, t), and _constraints1 turns it into the Cartesian position, velocity and
 * force fields the view reads. Each button action pauses the simulation loop while it changes
 * state.
 */
package users.ntnu.fkh.zar2_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;
import org.opensourcephysics.tools.ResourceLoader;

public class zar2 extends AbstractModel {
  public zar2Simulation _simulation=null;
  public zar2View _view=null;
  public zar2 _model=this;
    
  public static String _getEjsModel() {
    return "users/ntnu/fkh/zar2.xml";
  }
  public static String _getModelDirectory() {
    return "users/ntnu/fkh/";
  }
  public static Set<String> _getEjsResources() {
    return new HashSet<String>();
  }



  /*******************
   *  Main methods
   ******************/

  public static void main(String[] _args) {
    // "-_lookAndFeel" takes the next argument as the look-and-feel name, and the two decoration
    // flags switch window decoration. The look-and-feel is applied only when a name was given.
    String _template = null;
    boolean _decorate = true;
    if (_args!=null) for(int _index=0;_index<_args.length;_index++) {
      if (_args[_index].equals("-_lookAndFeel")) _template = _args[++_index];
      else if(_args[_index].equals("-_decorateWindows")) _decorate = true;
      else if(_args[_index].equals("-_doNotDecorateWindows")) _decorate = false;
    }
    if (_template!=null) OSPRuntime.setLookAndFeel(_decorate, _template);
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    boolean _isEjs = false;
    try{
      // A set "osp_ejs" property marks a run inside EJS, and an exception while reading it counts
      // as a standalone run. Both outcomes end with the same library path.
      if (System.getProperty("osp_ejs")!=null) { 
        Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
        _isEjs = true;
      }
      else _isEjs = false;
    }catch(Exception _exc) { _isEjs = false; }
    try{
      // A missing or non-numeric "screen" property throws here and is ignored, so the default
      // screen stays in use.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    }catch(Exception _exc) { /*No problem*/ }
    if (!_isEjs) { 
      Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
    }
    new zar2(_args);
  }

  // Constructors
  public zar2() { this(null, null,null,null,null, false); }
  public zar2(String[] _args) { this(null,null,null,null,_args,true); }
  /**
   * The simulation has to exist before _view is read from it and before the arguments are
   * processed.
   */
  public zar2( String _viewName, Frame _frame, URL _codebase, LauncherApplet _applet, String[] _args, boolean _autoplay) {
    __theArguments = _args;
    __theApplet = _applet;
    NumberFormat _numberFormat = NumberFormat.getInstance();
    if (_numberFormat instanceof DecimalFormat) {
      DecimalFormatSymbols _symbols = ((DecimalFormat)_numberFormat).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
    }
    _simulation = new zar2Simulation(this,_viewName,_frame,_codebase,_autoplay);
    _view = (zar2View)_simulation.getView();
    _simulation.processArguments(_args);
  }

  public View getView() { return _view; }
  public Simulation getSimulation() { return _simulation; }







  /**
   * Rebuilds the RK4 solver from the current field values, so direct edits to cta, r, vr or t
   * become the new starting state.
   */
  public void    _resetSolvers() {
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }
  public String _externalInitCommand(String _id) {
    return "";
  }
  public synchronized void _externalSetValues(boolean _paramEdit,ExternalApp _external){    }
  public synchronized void _externalGetValues(boolean _reset,ExternalApp _external){    }
  public double range = 2.0;
  public double xmin = -range/2.0;
  public double xmax = range/2.0;
  public double ymin = -range/2.0;
  public double ymax = range/2.0;
  public double zmin = -range/2.0;
  public double zmax = range/2.0;
  public double t = 0.0;
  public double dt = 0.05;
  public double size = range/10.0;
  public double size2 = size/2.0;
  public int n = 25;
  public double a = 1;
  public double a2 = a*a;
  public double g = 2.45;
  public int npt = 2400;
  public double m = 0.0;
  public double fn = 0.0;
  public double alpha = 0.0;
  public double beta = 0.0;
  public double cta = 0.0;
  /**
   * The initial radius is 2.0/2.5 = 0.8, giving x = 0.8, y = 0 and z = 0.64 − 1 = −0.36.
   */
  public double r = range/2.5;
  public double x = r*Math.cos(cta);
  public double y = r*Math.sin(cta);
  public double z = a*r*r+ymin;
  public double vz = 0.0;
  public double vr = 0.0;
  public double omega = 1.2566370614359172;
  /**
   * Angular momentum per unit mass, conserved on the surface: 0.8² × 1.2566 ≈ 0.804. cst2 feeds
   * the centrifugal term.
   */
  public double cst = r*r*omega;
  public double cst2 = cst*cst;
  public double vx = 0.0;
  public double vy = 0.0;
  public double scale = 0.15;
  public double stroke = 2.0;
  /**
   * With a = 1 and r = 0.8, fz = 2.45/3.56 ≈ 0.688, and fr = −0.688 × 1.6 ≈ −1.101, which points
   * inward.
   */
  public double fz = g/(1+4*a2*r*r);
  public double fr = -fz*2*a*r;
  public String l_play = "play";
  public String l_pause = "pause";
  public String l_reset = "reset";
  public String l_init = "initialize";
  public String label = l_play;
  public String l_step = "step";
/*
* Initialize method for InitialValues
*/
  public void  _initialization1() {
    // Only the clock and the trace are cleared, so initialize restarts time from the bead's
    // current position and velocity.
    t   = 0.0;
    _view.getElement("Trace").reset();
  }
  private _ODE_evolution1 _ODEi_evolution1;
/*===================
 * evolution1
 * ODE creation and reset
 *===================*/
private class _ODE_evolution1 implements ODE {
  private RK4 __solver = null;
  private double[] __state = null;

  _ODE_evolution1(){
    initArrays();
    resetSolver();
  }
  private void initArrays(){
    __state = new double[4];
  }

  void resetSolver(){
    int __index = 0;
    __state[__index++]   = cta;
    __state[__index++]   = r;
    __state[__index++]   = vr;
    __state[__index++]   = t;
    __solver = new RK4(this);
    __solver.initialize(dt);
  }

  void step() {
    if (dt!=__solver.getStepSize()) __solver.setStepSize(dt);
    int __index = 0;
    // Reloading the state from the fields on every step picks up outside edits. The results are
    // written back afterwards for _constraints1 and the view.
    __state[__index++] = cta;
    __state[__index++] = r;
    __state[__index++] = vr;
    __state[__index++] = t;
    __solver.step();
    __index = 0;
    cta = __state[__index++];
    r = __state[__index++];
    vr = __state[__index++];
    t = __state[__index++];
  }
  public double[] getState() { return __state; }
  /**
   * These locals shadow the fields, so RK4 evaluates rates at its intermediate states rather than
   * at the current model values.
   */
  public void  getRate(double[] __state,double[] __rate) {
    int __index = 0;
    double cta = __state[__index++];
    double r = __state[__index++];
    double vr = __state[__index++];
    double t = __state[__index++];
    //----- Rates -----
    __index = 0;
     // dθ/dt = cst/r² comes from angular-momentum conservation, and it divides by zero at r = 0.
     __rate[__index++] = cst/(r*r);
     __rate[__index++] = vr;
     // Euler–Lagrange result for L = ½(ṙ²(1+4a²r²) + r²θ̇²) − g·a·r². It is the centrifugal term
     // minus gravity and the curvature term, divided by 1 + 4a²r².
     __rate[__index++] = ((cst2/(r*r*r*r))-2*g*a-4*a2*vr*vr)*r/(1+4*a2*r*r);
     // Time is integrated with rate 1, so t advances by dt on each step.
     __rate[__index++] = 1.0;
  }}; // _ODE_evolution1

  public void  _constraints1() {
    x = r*Math.cos(cta);
    y = r*Math.sin(cta);
    z = a*r*r+zmin;
    omega = cst/(r*r);
    // Cartesian velocity is the radial part vr plus the tangential part r·omega.
    vx = vr*Math.cos(cta)-r*omega*Math.sin(cta);
    vy = vr*Math.sin(cta)+ r*omega*Math.cos(cta);
    m = 2*a*r;
    fz = g/(1+4*a2*r*r);
    fr = -fz*2*a*r;
  }



  /**
   * Switches the button labels to the zh_tw set and sets label back to the play text before
   * reinitializing.
   */
  public void zh_tw(){
    l_play = "播放";
    l_init= "初始化";
    l_reset = "重設";
    l_pause = "暫停";
    l_step = "前進一格";
    label = l_play;
    _initialize();
  }

public void locale(String s){
    if(s.equals("zh_tw")) zh_tw();
}

public void playpause() {
    // The comparison is by reference, so label must hold the very object in l_play. Both branches
    // assign label from those fields.
    if(label==l_play) { label=l_pause; _play(); }
    else { label=l_play; _pause(); }
}

   /**
    * a2 must be refreshed before _initialize, because getRate and _constraints1 read a2, not a.
    */
   public void _method_for_Slidera_dragaction() {
    // Stopping the loop keeps a step from running on half-changed values.
    _simulation.disableLoop();
      a2 = a*a;
      _initialize();
    _simulation.enableLoop();
   }

   public void _method_for_reset_action() {
    _simulation.disableLoop();
      _reset();
    _simulation.enableLoop();
   }

   public void _method_for_initialize_action() {
    _simulation.disableLoop();
      _initialize();
    _simulation.enableLoop();
   }

   public void _method_for_playpause_action() {
    _simulation.disableLoop();
      playpause();
    _simulation.enableLoop();
   }


             /**
              * The radial force fr, projected onto x and y, sets the force arrow.
              */
             public double _method_for_ArrowF_sizex() { return fr*Math.cos(cta); }


             public double _method_for_ArrowF_sizey() { return fr*Math.sin(cta); }



  /**
   * Restores each default in the same order as the field initializers. Building the ODE comes last
   * because its constructor copies the freshly reset cta, r, vr and t.
   */
  public synchronized void reset() {
    range = 2.0;
    xmin = -range/2.0;
    xmax = range/2.0;
    ymin = -range/2.0;
    ymax = range/2.0;
    zmin = -range/2.0;
    zmax = range/2.0;
    t = 0.0;
    dt = 0.05;
    size = range/10.0;
    size2 = size/2.0;
    n = 25;
    a = 1;
    a2 = a*a;
    g = 2.45;
    npt = 2400;
    m = 0.0;
    fn = 0.0;
    alpha = 0.0;
    beta = 0.0;
    cta = 0.0;
    r = range/2.5;
    x = r*Math.cos(cta);
    y = r*Math.sin(cta);
    z = a*r*r+ymin;
    vz = 0.0;
    vr = 0.0;
    omega = 1.2566370614359172;
    cst = r*r*omega;
    cst2 = cst*cst;
    vx = 0.0;
    vy = 0.0;
    scale = 0.15;
    stroke = 2.0;
    fz = g/(1+4*a2*r*r);
    fr = -fz*2*a*r;
    l_play = "play";
    l_pause = "pause";
    l_reset = "reset";
    l_init = "initialize";
    label = l_play;
    l_step = "step";
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  /**
   * _resetSolvers must follow _initialization1 so that the new t = 0 enters the solver state.
   */
  public synchronized void  initialize() {
    _initialization1();
    _resetSolvers();
  }
  public synchronized void  step() {
    _ODEi_evolution1.step();
  }
  public synchronized void update() {
    _constraints1();
  }
  /**
   * After this call, step or _resetSolvers need reset() to run again first.
   */
  public void _freeMemory() {
    _ODEi_evolution1 = null;
    System.gc();
  }

} // End of zar2 class
