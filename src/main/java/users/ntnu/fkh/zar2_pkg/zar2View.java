/*
 * Connects the zar2 model's fields to a Swing window holding a 3D scene, using EJS control
 * elements. The constructor resets the model and builds the elements on the event dispatch thread.
 * It then registers a listener per variable so that a change made in the view calls apply with
 * that name. read(String) copies one named view value into the matching model field.
 * propagateValues pushes every model field, plus the play and pause state, back into the view.
 * Element properties refer to variables by their string names, so createControl, read,
 * propagateValues and the listeners must all use the same spelling.
 */
package users.ntnu.fkh.zar2_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlAnalyticSurface;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlDrawingPanel3D;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.opensourcephysics.displayejs.DrawingPanel3D;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveSurface;
import org.opensourcephysics.displayejs.InteractiveTrace;

/**
 * Extends EjsControl to hold the elements and the variable table, and implements View so that
 * read, propagateValues and reset can be called through that interface.
 */
class zar2View extends EjsControl implements View {
  private zar2Simulation _simulation;
  /**
   * read and propagateValues access this model's fields directly by name, with no getters or
   * setters.
   */
  private zar2 _model;

// ------------------------------
// Variables
// ------------------------------


  public Component Frame;
  /**
   * These widget references are assigned only inside createControl and stay null until it has run.
   */
  public JPanel Panel;
  public JPanel Panel2;
  public JLabel Label;
  public JSlider Slidera;
  public JPanel Panel3;
  public JButton reset;
  public JButton initialize;
  public JButton playpause;
  public DrawingPanel3D DrawingPanel3D;
  /**
   * The field name and the element key are the same string, and reset looks the surface up again
   * with getElement using that exact key.
   */
  public InteractiveSurface 曲面函數;
  public InteractiveParticle Particle;
  public InteractiveArrow Arrowv;
  public InteractiveTrace Trace;
  public InteractiveArrow ArrowF;


// ------------------------------
// Constructor
// ------------------------------

  public zar2View (final zar2Simulation simulation, String _ref, Frame _frame) {
    super(simulation, _ref, _frame);
    _simulation = simulation;
    // The cast assumes the simulation's model is a zar2; any other model type throws
    // ClassCastException here.
    _model = (zar2) simulation.getModel();

    // Registering these two targets lets action strings such as
    // "_model._method_for_reset_action()" in createControl resolve to these objects.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);

    // The model is reset before any element exists, so its starting values are already set when
    // the first update runs and the elements bind to the variables.
    _model.reset();
    initialize();
    // Simulation updating stays off during setup and is switched back on only after the elements
    // are built and updated.
    setUpdateSimulation(false); // It is ready to start, does not need to load simulation
    try {
      // If the jnlp.codebase property is absent, getProperty returns null and the URL constructor
      // throws; the empty catch then leaves the codebase as it was.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); // Reset to application home
    } catch (Exception exc) {}
    update();
    // Swing components must be created on the event dispatch thread. When the constructor already
    // runs there, createControl is called directly; otherwise invokeAndWait blocks until it
    // finishes, so the steps after it can see the elements.
    if (SwingUtilities.isEventDispatchThread()) {
      createControl();
    }
    else {
      try {
        // An interruption, or an exception thrown inside createControl, is swallowed, so
        // construction goes on even if some elements were not created.
        SwingUtilities.invokeAndWait (new Runnable() {
          public void run () {
            createControl();
          }
        });
      } catch (InvocationTargetException|InterruptedException ignored) {}
    }
    addElementsMenuEntries();
    // This second update runs after the elements exist, so they pick up the model's current
    // values.
    update();
    setUpdateSimulation(true); // It is OK to update

    // -- Add listeners to the variables
    addListener("range","apply(\"range\")");
    // Each listener, like the one for "range" just above, evaluates apply with its variable name
    // when that variable changes. read(String) handles exactly one name per call.
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("zmin","apply(\"zmin\")");
    addListener("zmax","apply(\"zmax\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("size","apply(\"size\")");
    addListener("size2","apply(\"size2\")");
    addListener("n","apply(\"n\")");
    addListener("a","apply(\"a\")");
    addListener("a2","apply(\"a2\")");
    addListener("g","apply(\"g\")");
    addListener("npt","apply(\"npt\")");
    addListener("m","apply(\"m\")");
    addListener("fn","apply(\"fn\")");
    addListener("alpha","apply(\"alpha\")");
    addListener("beta","apply(\"beta\")");
    addListener("cta","apply(\"cta\")");
    addListener("r","apply(\"r\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("z","apply(\"z\")");
    addListener("vz","apply(\"vz\")");
    addListener("vr","apply(\"vr\")");
    addListener("omega","apply(\"omega\")");
    addListener("cst","apply(\"cst\")");
    addListener("cst2","apply(\"cst2\")");
    addListener("vx","apply(\"vx\")");
    addListener("vy","apply(\"vy\")");
    addListener("scale","apply(\"scale\")");
    addListener("stroke","apply(\"stroke\")");
    addListener("fz","apply(\"fz\")");
    addListener("fr","apply(\"fr\")");
    addListener("l_play","apply(\"l_play\")");
    addListener("l_pause","apply(\"l_pause\")");
    addListener("l_reset","apply(\"l_reset\")");
    addListener("l_init","apply(\"l_init\")");
    addListener("label","apply(\"label\")");
    addListener("l_step","apply(\"l_step\")");
  }

// ------------------------------
// Apply
// ------------------------------

  public void read() {
    // Values are read one by one through read(String)
  }

  /**
   * Each branch compares the incoming name and copies the view value with the getter for the
   * field's type: getInt for n and npt, getString for the label texts, and getDouble for all
   * others. The names are distinct, so at most one branch matches. An unknown name leaves the
   * model unchanged.
   */
  @Override
  public void read(String _name) {
    if ("range".equals(_name)) {
      _model.range = getDouble("range");
    }
    if ("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
    }
    if ("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
    }
    if ("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
    }
    if ("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
    }
    if ("zmin".equals(_name)) {
      _model.zmin = getDouble("zmin");
    }
    if ("zmax".equals(_name)) {
      _model.zmax = getDouble("zmax");
    }
    if ("t".equals(_name)) {
      _model.t = getDouble("t");
    }
    if ("dt".equals(_name)) {
      _model.dt = getDouble("dt");
    }
    if ("size".equals(_name)) {
      _model.size = getDouble("size");
    }
    if ("size2".equals(_name)) {
      _model.size2 = getDouble("size2");
    }
    if ("n".equals(_name)) {
      // n is an int because it is the surface's point count along both of its parameters.
      _model.n = getInt("n");
    }
    if ("a".equals(_name)) {
      _model.a = getDouble("a");
    }
    if ("a2".equals(_name)) {
      _model.a2 = getDouble("a2");
    }
    if ("g".equals(_name)) {
      _model.g = getDouble("g");
    }
    if ("npt".equals(_name)) {
      // npt is an int because it caps how many points the trace keeps (maxpoints).
      _model.npt = getInt("npt");
    }
    if ("m".equals(_name)) {
      _model.m = getDouble("m");
    }
    if ("fn".equals(_name)) {
      _model.fn = getDouble("fn");
    }
    if ("alpha".equals(_name)) {
      _model.alpha = getDouble("alpha");
    }
    if ("beta".equals(_name)) {
      _model.beta = getDouble("beta");
    }
    if ("cta".equals(_name)) {
      _model.cta = getDouble("cta");
    }
    if ("r".equals(_name)) {
      _model.r = getDouble("r");
    }
    if ("x".equals(_name)) {
      _model.x = getDouble("x");
    }
    if ("y".equals(_name)) {
      _model.y = getDouble("y");
    }
    if ("z".equals(_name)) {
      _model.z = getDouble("z");
    }
    if ("vz".equals(_name)) {
      _model.vz = getDouble("vz");
    }
    if ("vr".equals(_name)) {
      _model.vr = getDouble("vr");
    }
    if ("omega".equals(_name)) {
      _model.omega = getDouble("omega");
    }
    if ("cst".equals(_name)) {
      _model.cst = getDouble("cst");
    }
    if ("cst2".equals(_name)) {
      _model.cst2 = getDouble("cst2");
    }
    if ("vx".equals(_name)) {
      _model.vx = getDouble("vx");
    }
    if ("vy".equals(_name)) {
      _model.vy = getDouble("vy");
    }
    if ("scale".equals(_name)) {
      _model.scale = getDouble("scale");
    }
    if ("stroke".equals(_name)) {
      _model.stroke = getDouble("stroke");
    }
    if ("fz".equals(_name)) {
      _model.fz = getDouble("fz");
    }
    if ("fr".equals(_name)) {
      _model.fr = getDouble("fr");
    }
    // The l_* and label strings become button texts through the %name% placeholders in
    // createControl.
    if ("l_play".equals(_name)) {
      _model.l_play = getString("l_play");
    }
    if ("l_pause".equals(_name)) {
      _model.l_pause = getString("l_pause");
    }
    if ("l_reset".equals(_name)) {
      _model.l_reset = getString("l_reset");
    }
    if ("l_init".equals(_name)) {
      _model.l_init = getString("l_init");
    }
    if ("label".equals(_name)) {
      _model.label = getString("label");
    }
    if ("l_step".equals(_name)) {
      _model.l_step = getString("l_step");
    }
  }

// ------------------------------
// Update
// ------------------------------

  @Override
  public void propagateValues() {
    // These two values are not model fields. _isPaused enables the reset and initialize buttons,
    // and _isPlaying controls whether the trace draws connected lines.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // Every variable that read accepts is written back here as well, so values the model changes
    // itself, such as t, x or vz, reach the view.
    setValue("range",_model.range);
    setValue("xmin",_model.xmin);
    setValue("xmax",_model.xmax);
    setValue("ymin",_model.ymin);
    setValue("ymax",_model.ymax);
    setValue("zmin",_model.zmin);
    setValue("zmax",_model.zmax);
    setValue("t",_model.t);
    setValue("dt",_model.dt);
    setValue("size",_model.size);
    setValue("size2",_model.size2);
    setValue("n",_model.n);
    setValue("a",_model.a);
    setValue("a2",_model.a2);
    setValue("g",_model.g);
    setValue("npt",_model.npt);
    setValue("m",_model.m);
    setValue("fn",_model.fn);
    setValue("alpha",_model.alpha);
    setValue("beta",_model.beta);
    setValue("cta",_model.cta);
    setValue("r",_model.r);
    setValue("x",_model.x);
    setValue("y",_model.y);
    setValue("z",_model.z);
    setValue("vz",_model.vz);
    setValue("vr",_model.vr);
    setValue("omega",_model.omega);
    setValue("cst",_model.cst);
    setValue("cst2",_model.cst2);
    setValue("vx",_model.vx);
    setValue("vy",_model.vy);
    setValue("scale",_model.scale);
    setValue("stroke",_model.stroke);
    setValue("fz",_model.fz);
    setValue("fr",_model.fr);
    setValue("l_play",_model.l_play);
    setValue("l_pause",_model.l_pause);
    setValue("l_reset",_model.l_reset);
    setValue("l_init",_model.l_init);
    setValue("label",_model.label);
    setValue("l_step",_model.l_step);
  }

  /**
   * Elements are added parent first, because each one names its parent ("Frame", "Panel",
   * "Panel2", "Panel3", "DrawingPanel3D"). A property value that is a variable name, such as
   * "xmin" or "a", binds to that variable. Text inside %...% is evaluated, and other values are
   * fixed. Every element's second action calls updateAfterModelAction.
   */
  private void createControl() {
    // A small hidden frame with waitForReset set. No other element here names it as a parent.
    addElement(new ControlFrame(), "_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
    // exit is true and onExit calls the model's _onExit, so closing this frame runs that model
    // method. The title and size go through translateString, with the quoted literals as defaults.
    Frame = (Component) addElement(new ControlFrame(), "Frame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("onExit","_model._onExit()").setProperty("waitForReset","true").setProperty("title",_simulation.translateString("View.Frame.title","Frame")).setProperty("layout","border").setProperty("visible","true").setProperty("location","8,-1").setProperty("size",_simulation.translateString("View.Frame.size","\"495,478\"")).getObject();
    // "grid:1,0,0,0" gives one row with as many columns as needed, so Panel2 and Panel3 sit side
    // by side along the frame's south edge.
    Panel = (JPanel) addElement(new ControlPanel(), "Panel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Frame").setProperty("layout","grid:1,0,0,0").getObject();
    Panel2 = (JPanel) addElement(new ControlPanel(), "Panel2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel").setProperty("layout","vbox").getObject();
    Label = (JLabel) addElement(new ControlLabel(), "Label").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel2").setProperty("text",_simulation.translateString("View.Label.text","z=a*(x*x+y*y)")).getObject();
    // The slider edits a within 1.0 to 2.0, and the format "a=0.0" shows one decimal. Dragging
    // calls the model's drag method.
    Slidera = (JSlider) addElement(new ControlSlider(), "Slidera").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel2").setProperty("variable","a").setProperty("minimum","1.0").setProperty("maximum","2.0").setProperty("format",_simulation.translateString("View.Slidera.format","a=0.0")).setProperty("dragaction","_model._method_for_Slidera_dragaction()").getObject();
    // "grid:0,1,0,0" gives a single column, so the three buttons stack vertically.
    Panel3 = (JPanel) addElement(new ControlPanel(), "Panel3").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel").setProperty("layout","grid:0,1,0,0").getObject();
    // Like initialize below, this button is enabled only while _isPaused is true.
    reset = (JButton) addElement(new ControlButton(), "reset").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("text",_simulation.translateString("View.reset.text","%l_reset%")).setProperty("enabled","_isPaused").setProperty("action","_model._method_for_reset_action()").getObject();
    initialize = (JButton) addElement(new ControlButton(), "initialize").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("text",_simulation.translateString("View.initialize.text","%l_init%")).setProperty("enabled","_isPaused").setProperty("action","_model._method_for_initialize_action()").getObject();
    // This button is always enabled. Its text comes from the label variable, so the model changes
    // the caption by assigning to label.
    playpause = (JButton) addElement(new ControlButton(), "playpause").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel3").setProperty("text",_simulation.translateString("View.playpause.text","%label%")).setProperty("enabled","true").setProperty("action","_model._method_for_playpause_action()").getObject();
    // The cube's axis bounds and the viewing angles alpha and beta are bound to model variables,
    // so changing them in the model moves the box and the camera.
    DrawingPanel3D = (DrawingPanel3D) addElement(new ControlDrawingPanel3D(), "DrawingPanel3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Frame").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("minimumZ","zmin").setProperty("maximumZ","zmax").setProperty("displayMode","PERSPECTIVE").setProperty("alpha","alpha").setProperty("beta","beta").setProperty("decoration","CUBE").getObject();
    // The surface samples n by n points over [xmin,xmax]×[ymin,ymax] and plots z =
    // a*(x*x+y*y)+zmin-size. For example, with a=1, zmin=0, size=0.1 and x=y=0.5, z = 1*0.5-0.1 =
    // 0.4. The color is semi-transparent silver with alpha 128.
    曲面函數 = (InteractiveSurface) addElement(new ControlAnalyticSurface(), "曲面函數").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel3D").setProperty("points1","n").setProperty("min1","xmin").setProperty("max1","xmax").setProperty("variable1","x").setProperty("points2","n").setProperty("min2","ymin").setProperty("max2","ymax").setProperty("variable2","y").setProperty("functionx","x").setProperty("functiony","y").setProperty("functionz","a*(x*x+y*y)+zmin-size").setProperty("javaSyntax","false").setProperty("secondaryColor","gray").setProperty("color","192,192,192,128").setProperty("enabled","false").getObject();
    // The particle sits at (x,y,z) with its size set to size on all three axes. With enabled false
    // it cannot be dragged, so only the model moves it.
    Particle = (InteractiveParticle) addElement(new ControlParticle(), "Particle").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("sizex","size").setProperty("sizey","size").setProperty("sizez","size").setProperty("enabled","false").setProperty("color","0,0,255,128").getObject();
    // The velocity arrow starts at the particle and has components (vx,vy,vz). Only its x and y
    // components are multiplied by scale, because no scalez is set.
    Arrowv = (InteractiveArrow) addElement(new ControlArrow(), "Arrowv").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("sizex","vx").setProperty("sizey","vy").setProperty("sizez","vz").setProperty("scalex","scale").setProperty("scaley","scale").setProperty("enabled","false").setProperty("color","red").setProperty("secondaryColor","red").setProperty("stroke","stroke").getObject();
    // The trace adds (x,y,z) on each update and keeps at most npt points. norepeat skips a point
    // equal to the previous one, and the points are joined only while _isPlaying is true.
    Trace = (InteractiveTrace) addElement(new ControlTrace(), "Trace").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("maxpoints","npt").setProperty("norepeat","true").setProperty("connected","_isPlaying").setProperty("color","blue").setProperty("stroke","stroke").getObject();
    // The force arrow's x and y components are the return values of two model methods, evaluated
    // through %...%. Its z component is fz, and all three are multiplied by scale.
    ArrowF = (InteractiveArrow) addElement(new ControlArrow(), "ArrowF").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel3D").setProperty("x","x").setProperty("y","y").setProperty("z","z").setProperty("sizex","%_model._method_for_ArrowF_sizex()%").setProperty("sizey","%_model._method_for_ArrowF_sizey()%").setProperty("sizez","fz").setProperty("scalex","scale").setProperty("scaley","scale").setProperty("scalez","scale").setProperty("enabled","false").setProperty("stroke","stroke").getObject();
  }

  /**
   * Only the fixed, non-bound properties from createControl are set again here; bound properties
   * follow their variables. The getElement calls that set nothing just look the element up.
   */
  @Override
  public void reset() {
    getElement("Frame").setProperty("title",_simulation.translateString("View.Frame.title","Frame")).setProperty("visible","true");
    getElement("Panel");
    getElement("Panel2");
    getElement("Label").setProperty("text",_simulation.translateString("View.Label.text","z=a*(x*x+y*y)"));
    getElement("Slidera").setProperty("minimum","1.0").setProperty("maximum","2.0").setProperty("format",_simulation.translateString("View.Slidera.format","a=0.0"));
    getElement("Panel3");
    getElement("reset");
    getElement("initialize");
    getElement("playpause").setProperty("enabled","true");
    getElement("DrawingPanel3D").setProperty("displayMode","PERSPECTIVE").setProperty("decoration","CUBE");
    getElement("曲面函數").setProperty("functionz","a*(x*x+y*y)+zmin-size").setProperty("javaSyntax","false").setProperty("secondaryColor","gray").setProperty("color","192,192,192,128").setProperty("enabled","false");
    getElement("Particle").setProperty("enabled","false").setProperty("color","0,0,255,128");
    getElement("Arrowv").setProperty("enabled","false").setProperty("color","red").setProperty("secondaryColor","red");
    getElement("Trace").setProperty("norepeat","true").setProperty("color","blue");
    getElement("ArrowF").setProperty("enabled","false");
    // The parent reset runs last, after this view's constant properties have been restored.
    super.reset();
  }

}
