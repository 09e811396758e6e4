/*
 * Connects a zar2 model to a new zar2View and sets up the run. This covers whether it runs under
 * EJS, the code base, 20 frames per second with one step per frame, autoplay off, and an intro
 * page. It also reports "Frame" as the single and main window, and pushes translated texts into
 * the view.
 */
package users.ntnu.fkh.zar2_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

class zar2Simulation extends Simulation {
	static { 
		// Runs once when the class loads, so the data tool is set before any simulation exists.
		ToolForData.setTool(new ToolForDataFull());
	}
	
	public zar2Simulation( zar2 _model,  String _viewName, Frame _frame, URL _codebase,boolean _autoplayFirst) {
		super();
		translatorUtil = new TranslatorUtilClass(this);
		videoUtil = new VideoUtilClass();
		{ 
			// Check if we are in Ejs
			boolean _isEjs = false;
			try{
					// Only the exact value "true" counts as running inside EJS.
					if (System.getProperty("osp_ejs")!=null) _isEjs = "true".equals(System.getProperty("osp_ejs"));
			}
			catch(Exception _exc) { _isEjs = false; }
			setUnderEjs(_isEjs);	
		}
		
		setCodebase(_codebase);
		
		// The model is given this simulation and then its view here, before reset() runs below.
		setModel(_model);
		_model._simulation = this;
		setView(_model._view = new zar2View(this,_viewName,_frame));
		
		if (_model._isApplet()) _model._getApplet().captureWindow(_model,"Frame");  
		
		setFPS(20); 
		setStepsPerDisplay( 1); 
		
		// Both branches reset the model and leave autoplay off. They differ only in whether
		// autoplay is cleared before or after the reset.
		if (_autoplayFirst) { 
			setAutoplay(false);
			reset(); 
		}
		else {
			reset(); 
			setAutoplay(false);
		}
	
		addDescriptionPage("Intro Page", "zar2_Intro 1.html",563,324);
	}
	public ArrayList getWindowsList(){ 
		ArrayList _windowsList = new ArrayList();
				_windowsList.add("Frame");
		return _windowsList; 
	}
	public String getMainWindow(){ return "Frame"; }
	/**
	 * Only Frame, Label and Slidera get translated properties, each falling back to its default
	 * text. The other calls only look elements up.
	 */
	protected void setViewLocale(){ 
		getView().getElement("Frame").setProperty("title",translateString("View.Frame.title","Frame")).setProperty("size",translateString("View.Frame.size","\"495,478\""));
		getView().getElement("Panel");
		getView().getElement("Panel2");
		getView().getElement("Label").setProperty("text",translateString("View.Label.text","z=a*(x*x+y*y)"));
		getView().getElement("Slidera").setProperty("format",translateString("View.Slidera.format","a=0.0"));
		getView().getElement("Panel3");
		getView().getElement("reset");
		getView().getElement("initialize");
		getView().getElement("playpause");
		getView().getElement("DrawingPanel3D");
		getView().getElement("曲面函數");
		getView().getElement("Particle");
		getView().getElement("Arrowv");
		getView().getElement("Trace");
		getView().getElement("ArrowF");
		super.setViewLocale();
	} 
}
