/*
 * Stand-in for the Open Source Physics resource loader: finds a named resource under the paths
 * added with addSearchPath, on the class path or, for a path that is a URL, there.
 */
package org.opensourcephysics.tools;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static synchronized void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /**
   * Gives a URL here; the OSP ResourceLoader gives a Resource.
   */
  public static synchronized URL getResource(String name) {
    for (String path : searchPaths) {
      URL url = ResourceLoader.class.getClassLoader().getResource(path + name);
      if (url != null) return url;
      try {
        url = new URL(path + name.replace(" ", "%20"));
        url.openStream().close();
        return url;
      } catch (IOException | SecurityException exc) {
        // not under this path, or an applet's sandbox may not read there
      }
    }
    return null;
  }
}
