/*
 * Stand-in for the EJS library's analytic surface element: at each update of the view it evaluates
 * its functionx, functiony and functionz (with exp4j) over the points1 x points2 grid of its
 * variable1 and variable2, the view's variables standing for themselves in the formulas.
 */
package org.colos.ejs.library.control.displayejs;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveSurface;

public class ControlAnalyticSurface extends ControlElement {
  private static final Pattern NAME = Pattern.compile("[A-Za-z_]\\w*");

  public ControlAnalyticSurface() { super(new InteractiveSurface()); }

  @Override
  protected void updated() {
    InteractiveSurface s = (InteractiveSurface) getObject();
    Expression[] f = {function(s.functionx, s), function(s.functiony, s), function(s.functionz, s)};
    double[][][] grid = new double[s.points1][s.points2][3];
    for (int i = 0; i < s.points1; i++) {
      for (int j = 0; j < s.points2; j++) {
        double u = s.min1 + (s.max1 - s.min1) * i / (s.points1 - 1);
        double v = s.min2 + (s.max2 - s.min2) * j / (s.points2 - 1);
        for (int k = 0; k < 3; k++) grid[i][j][k] = f[k].setVariable(s.variable1, u).setVariable(s.variable2, v).evaluate();
      }
    }
    s.grid = grid;
  }

  private Expression function(String formula, InteractiveSurface s) {
    Map<String, Double> known = new HashMap<>();
    Matcher name = NAME.matcher(formula);
    while (name.find()) {
      Object value = control.value(name.group());
      if (value instanceof Number) known.put(name.group(), ((Number) value).doubleValue());
    }
    known.remove(s.variable1);
    known.remove(s.variable2);
    return new ExpressionBuilder(formula).variables(known.keySet()).variables(s.variable1, s.variable2)
        .build().setVariables(known);
  }
}
