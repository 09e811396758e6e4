/*
 * Stand-in for the EJS library's link to an external application. None is attached in this program,
 * so there are no initial conditions to reset.
 */
package org.colos.ejs.library.external;

public class ExternalApp {
  public void resetIC() {}
}
