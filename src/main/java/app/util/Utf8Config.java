/*
 * Looks up the UTF-8 charset once, when the class is first initialized.
 */
package app.util;

import java.nio.charset.Charset;

public class Utf8Config {

  static {
    Charset.forName("UTF-8");
  }
}
