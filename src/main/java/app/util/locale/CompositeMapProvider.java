package app.util.locale;

import java.util.ArrayList;
import java.util.HashMap;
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
          // Later providers overwrite earlier keys, in a copy so that no provider's cached map
          // changes; a provider without the key adds nothing.
          Map more = provider.getMap(key);
          if (more != null) {
            m = new HashMap(m);
            m.putAll(more);
          }
        } else {
          m = provider.getMap(key);
        }
      }
    }
    return m;
  }
}
