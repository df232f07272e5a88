/*
 * Source of a map looked up by string key; the implementations here return null when nothing is
 * found.
 */
package app.util.locale;

import java.util.Map;

public interface MapProvider {

  Map getMap(String key);

}
