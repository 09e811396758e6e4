/*
 * Stand-in for the EJS library's EjsControl, written for this program from what its view calls: it
 * keeps the view's variables, its elements and the objects that action strings name.
 */
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;

public abstract class EjsControl {
  /** An action: an optional target, a method and at most one quoted argument, as in apply("a"). */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  private static int defaultScreen;
  private final Simulation simulation;
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** The view is built under its own name and in its own windows; the reference and frame are not used. */
  public EjsControl(Simulation simulation, String ref, Frame frame) {
    this.simulation = simulation;
  }

  /** Windows open on screen n where the machine has it. */
  public static void setDefaultScreen(int n) { defaultScreen = n; }
  public static int getDefaultScreen() { return defaultScreen; }

  /** The user's files are neither read nor written here. */
  public void setUserCodebase(URL codebase) {}

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void setValue(String name, Object value) { values.put(name, value); }
  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
  public String getString(String name) { return String.valueOf(values.get(name)); }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<>()).add(action);
  }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public abstract void read(String name);
  public abstract void propagateValues();

  /** Brings a variable's value into the model: the listener's apply("name") calls read(name). */
  public void apply(String name) { read(name); }

  /** A change made by the user: the variable takes the value and, while allowed, its listeners run. */
  public void variableChanged(String name, Object value) {
    setValue(name, value);
    if (updateSimulation) for (String action : listeners.getOrDefault(name, List.of())) invoke(action);
  }

  public void updateAfterModelAction() { simulation.update(); }

  /** Publishes the model's values and refreshes every element, on the Swing event thread. */
  public void update() {
    Runnable refresh = () -> {
      propagateValues();
      for (ControlElement element : elements.values()) element.update();
    };
    if (SwingUtilities.isEventDispatchThread()) refresh.run();
    else try {
      SwingUtilities.invokeAndWait(refresh);
    } catch (InterruptedException | InvocationTargetException exc) {
      throw new IllegalStateException(exc);
    }
  }

  public void initialize() {
    for (ControlElement element : elements.values()) element.reset();
  }

  public void reset() { initialize(); }

  /** Lets a right click on the view open the simulation's description pages. */
  public void addElementsMenuEntries() {
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof JComponent) {
        ((JComponent) element.getObject()).setComponentPopupMenu(simulation.getDescriptionMenu());
      }
    }
  }

  /** A property value that names a variable, or is %name% or %target.method()%, is bound. */
  boolean isBound(String value) {
    return values.containsKey(value) || value.matches("%.+%");
  }

  /** The value of a bound property; any other value stands for itself. */
  public Object value(String value) {
    if (value.matches("%.+%")) {
      String inner = value.substring(1, value.length() - 1);
      return inner.endsWith(")") ? invoke(inner) : values.get(inner);
    }
    return values.containsKey(value) ? values.get(value) : value;
  }

  /** Runs an action such as "_model._method_for_reset_action()" or "apply(\"a\")". */
  public Object invoke(String action) {
    Matcher call = CALL.matcher(action.trim());
    if (!call.matches()) throw new IllegalArgumentException("Not an action: " + action);
    Object target = call.group(1) == null ? this : targets.get(call.group(1));
    try {
      return call.group(3) == null ? target.getClass().getMethod(call.group(2)).invoke(target)
          : target.getClass().getMethod(call.group(2), String.class).invoke(target, call.group(3));
    } catch (InvocationTargetException exc) {
      throw new IllegalStateException(action, exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException(action, exc);
    }
  }
}
