package app.util.locale;

import org.yaml.snakeyaml.Yaml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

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
        // Construct the document as a Map, closing the resource once it is read
        Object data;
        try (InputStream in = stream) {
          data = new Yaml().loadAs(in, Map.class);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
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
