package app.util.locale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Merges the maps of every provider whose fallbackTag equals the requested key.
 */
public class CompositeMapProvider implements MapProvider {

  public List<YamlLocaleProvider> providers = new ArrayList<>();

  @Override
  public Map getMap(String key) {
    Map m = null;
    for (YamlLocaleProvider provider : providers) {
      // Providers with other tags are skipped entirely; if none match, null is returned.
      if (provider.fallbackTag.equals(key)) {
        if (m != null) {
          // Later providers overwrite earlier keys, and the writes land in the map cached by the
          // first matching provider.
          m.putAll(provider.getMap(key));
        } else {
          m = provider.getMap(key);
        }
      }
    }
    return m;
  }
}
