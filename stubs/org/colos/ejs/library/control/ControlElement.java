/*
 * Stand-in for the EJS library's view element. A property is applied when it is set; a bound one
 * (see EjsControl.isBound) again at every update of the view. By default a property sets the public
 * field of the same name on the element's object.
 */
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ControlElement {
  protected EjsControl control;
  protected final Map<String, String> properties = new LinkedHashMap<>();
  private final Object object;

  protected ControlElement(Object object) { this.object = object; }

  public Object getObject() { return object; }

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    if (property.equals("parent")) control.getElement(value).add(this);
    else apply(property, value);
    return this;
  }

  /** Clears what the element has gathered; most elements hold nothing to clear. */
  public void reset() {}

  void update() {
    properties.forEach((property, value) -> {
      if (control.isBound(value)) apply(property, value);
    });
    updated();
  }

  /** Runs after the bound properties of an update are applied. */
  protected void updated() {}

  /** Places a child element in this one. */
  protected void add(ControlElement child) {
    String position = child.properties.get("position");
    Container container = (Container) object;
    container.add((Component) child.getObject(),
        position == null ? null : position.substring(0, 1).toUpperCase() + position.substring(1));
    container.validate();
  }

  protected void apply(String property, String value) {
    try {
      Field field = object.getClass().getField(property);
      Class<?> type = field.getType();
      field.set(object, type == double.class ? number(value) : type == int.class ? (int) number(value)
          : type == boolean.class ? bool(value) : type == Color.class ? color(value) : value);
    } catch (NoSuchFieldException exc) {
      // a property that this element does not show
    } catch (IllegalAccessException exc) {
      throw new IllegalStateException(exc);
    }
  }

  /** Runs the action held in the property, then the element's second action. */
  protected void fire(String property) {
    if (properties.containsKey(property)) {
      control.invoke(properties.get(property));
      if (properties.containsKey("_ejs_SecondAction_")) control.invoke(properties.get("_ejs_SecondAction_"));
    }
  }

  protected double number(String value) {
    Object v = control.value(value);
    return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
  }

  protected boolean bool(String value) {
    Object v = control.value(value);
    return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(v.toString());
  }

  protected String text(String value) { return String.valueOf(control.value(value)); }

  /** A colour by its name, such as "red", or as "r,g,b" or "r,g,b,alpha". */
  protected static Color color(String value) {
    String[] parts = value.split(",");
    if (parts.length == 1) {
      try {
        return (Color) Color.class.getField(value.trim().toLowerCase()).get(null);
      } catch (ReflectiveOperationException exc) {
        throw new IllegalArgumentException("Not a colour: " + value, exc);
      }
    }
    int[] c = new int[4];
    c[3] = 255;
    for (int i = 0; i < parts.length; i++) c[i] = Integer.parseInt(parts[i].trim());
    return new Color(c[0], c[1], c[2], c[3]);
  }
}
