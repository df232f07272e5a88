/*
 * Checks that CompositeMapProvider.getMap merges the maps of all its providers for one tag,
 * passing over a provider that holds null under that tag.
 */
package app.util.locale;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CompositeMapProviderTest {

    @Test
    public void mergesProvidersOfTheTagAndSkipsOnesWithoutTheKey() {
        CompositeMapProvider composite = new CompositeMapProvider();
        YamlLocaleProvider first = provider(Collections.singletonMap("a", "1"));
        // null is stored under "en", so this provider has nothing for the tag.
        YamlLocaleProvider without = provider(null);
        YamlLocaleProvider last = provider(Collections.singletonMap("b", "2"));
        Collections.addAll(composite.providers, first, without, last);

        Map merged = composite.getMap("en");

        // Two entries are expected: "a" from the first provider and "b" from the last, with none
        // from the null one.
        assertEquals(2, merged.size());
        assertEquals("2", merged.get("b"));
    }

    /** A provider for the "en" tag whose loaded faker map holds the given map under "en". */
    private static YamlLocaleProvider provider(Map value) {
        YamlLocaleProvider provider = new YamlLocaleProvider(Locale.ENGLISH);
        provider.cache = new HashMap();
        provider.cache.put("en", value == null ? null : new HashMap(value));
        return provider;
    }
}
