/*
 * Stand-in for the Open Source Physics fourth-order Runge-Kutta solver: each step is one step of
 * commons-math3's classical Runge-Kutta integrator on the ODE's state, in place.
 */
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;

public class RK4 {
  private final ODE ode;
  private double stepSize;

  public RK4(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }
  public double getStepSize() { return stepSize; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  /**
   * Returns nothing here; the OSP RK4's step returns the step size.
   */
  public void step() {
    double[] state = ode.getState();
    new ClassicalRungeKuttaIntegrator(stepSize).integrate(new FirstOrderDifferentialEquations() {
      public int getDimension() { return state.length; }
      public void computeDerivatives(double t, double[] y, double[] rate) { ode.getRate(y, rate); }
    }, 0, state, stepSize, state);
  }
}
