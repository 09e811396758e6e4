/*
 * Stand-in for the EJS library's translator. No translation tables ship with this program, so
 * Simulation.translateString gives each text's default.
 */
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) {}
}
