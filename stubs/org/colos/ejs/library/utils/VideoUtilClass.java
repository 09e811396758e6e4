/*
 * Stand-in for the EJS library's video capture tool, which this program never starts.
 */
package org.colos.ejs.library.utils;

public class VideoUtilClass {}
