package app.util.locale;

import g.c.a.i.f_2;
import g.c.a.l.i_2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A class that extracts default values from a locale
 */
public class YamlLocaleProvider implements MapProvider{
  public final Locale locale;
  public final String localeTag;
  public final String fallbackTag;
  /**
   * The map located at {@code $.[locale].faker}, loaded on first use; stays null if no suitable locale resource is found.
   */
  public Map cache;

  /**
   * Uses the derived tag as both the lookup tag and the fallback tag that CompositeMapProvider
   * matches.
   */
  public YamlLocaleProvider(Locale locale) {
    this(locale, toLocaleTag(locale), toLocaleTag(locale) );
  }

  public YamlLocaleProvider(Locale locale, String localeTag, String fallbackTag) {
    this.locale = locale;
    this.localeTag = localeTag;
    this.fallbackTag = fallbackTag;
  }

  /**
   * Builds "language" or "language-COUNTRY"; for example, Locale("iw", "IL") gives "he-IL" and
   * Locale("fr") gives "fr".
   */
  public static String toLocaleTag(final Locale locale) {
    // "iw" is the legacy code for Hebrew
    final StringBuilder fullLocaleName = new StringBuilder(
            locale.getLanguage().equals("iw") ? "he" : locale.getLanguage());

    // Country is optional
    if (!"".equals(locale.getCountry())) {
      fullLocaleName.append("-").append(locale.getCountry());
    }
    return fullLocaleName.toString();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Map getMap(String key) {
    // A null result is not remembered, so the resource search runs again on every call until a
    // resource is found.
    if (cache == null) {
      // Please note that the following code assumes the input stream does not need to be closed.
      InputStream stream = null;

      // Try the language folder with the full tag, then the full tag, then the language only
      for (String strPath : Arrays.asList("/" + this.locale.getLanguage() + "/" + this.localeTag,
              "/" + this.localeTag + ".yml",
              "/" + this.locale.getLanguage() + ".yml")) {
        // For Locale("en", "US"), the paths tried in order are "/en/en-US", "/en-US.yml" and
        // "/en.yml"; the first one found wins.
        stream = YamlLocaleProvider.class.getResourceAsStream(strPath);

        if (stream == null) {
          // Only tried when the class-relative lookup returns null.
          stream = YamlLocaleProvider.class.getClassLoader().getResourceAsStream(strPath);
        }

        if (stream != null) {
          break;
        }
      }

      Map found;
      if (stream == null) {
        found = null;
      } else {
        g.c.a.e_2 yaml = new g.c.a.e_2();
        g.c.a.n.b_2 reader = new g.c.a.n.b_2(new g.c.a.n.c_2(stream));
        g.c.a.f.a_2 composer = new g.c.a.f.a_2(new g.c.a.m.c_2(reader), yaml.a);
        g.c.a.g.b_2 constructor = yaml.c_4;
        constructor.d = composer;
        f_2.a_2 streamEnd = f_2.a_2.StreamEnd;

        // Read exactly one document from the stream
        ((g.c.a.m.c_2) composer.a).e();
        g.c.a.l.d_2 node;
        // A stream that ends at once yields a null node and later a null data map.
        if (!((g.c.a.m.c_2) composer.a).d(streamEnd)) {
          ((g.c.a.m.c_2) composer.a).e();
          node = composer.a(null);
          ((g.c.a.m.c_2) composer.a).e();
          composer.c_4.clear();
          composer.d.clear();
        } else {
          node = null;
        }
        // Anything other than the end after the first document throws, so a resource holding two
        // documents is rejected.
        if (!((g.c.a.m.c_2) composer.a).d(streamEnd)) {
          f_2 event = ((g.c.a.m.c_2) composer.a).e();
          throw new g.c.a.f.b_2("expected a single document in the stream", node.b,
                  "but found another document", event.a);
        }
        ((g.c.a.m.c_2) composer.a).e();

        // Construct the document as a Map
        Object data;
        // Explicitly null documents are not constructed; data stays null.
        if (node != null && !i_2.m.equals(node.a)) {
          if ((Class<?>) Object.class != Map.class) {
            node.b(new i_2(Map.class));
          } else {
            i_2 rootTag = constructor.i;
            if (rootTag != null) {
              node.b(rootTag);
            }
          }
          data = constructor.d(node);
          // Entries queued while building are written into their target maps and sets here, and
          // the queues are emptied afterwards.
          if (!constructor.g_4.isEmpty()) {
            for (g.c.a.g.b_2.a_2 entry : constructor.g_4) {
              g.c.a.g.b_2.a_2 pair = (g.c.a.g.b_2.a_2) entry.b;
              ((Map) entry.a).put(pair.a, pair.b);
            }
            constructor.g_4.clear();
          }
          if (!constructor.h.isEmpty()) {
            for (g.c.a.g.b_2.a_2 entry : constructor.h) {
              ((Set) entry.a).add(entry.b);
            }
            constructor.h.clear();
          }
          constructor.e.clear();
          constructor.f.clear();
        } else {
          data = null;
        }

        final Map m = (Map) data;
        // The top-level key equal to the language code is checked before the full tag, so "en"
        // wins over "en-US".
        Map tmp = (Map) m.get(locale.getLanguage());
        // Only the "faker" subtree is kept; everything else in the document is dropped.
        found = (Map) (tmp == null ? (Map) m.get(localeTag) : tmp).get("faker");
      }
      cache = found;
    }

    if (cache != null) {
      // Returns null when the key is absent.
      return (Map) cache.get(key);
    }

    return null;
  }
}
