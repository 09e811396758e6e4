/*
 * Stand-in for the Open Source Physics full data tool, which this program never opens.
 */
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {}
