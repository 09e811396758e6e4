/*
 * Stand-in for the Open Source Physics data tool hook. This program opens no data tool, so the tool
 * set is not used.
 */
package org.opensourcephysics.tools;

public class ToolForData {
  public static void setTool(ToolForData tool) {}
}
