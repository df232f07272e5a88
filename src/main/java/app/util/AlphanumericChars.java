/*
 * The static initializer runs once, when the class is first initialized. It sizes the builder at
 * 36 to hold exactly the 26 letters and 10 digits it appends.
 */
package app.util;

public class AlphanumericChars {

    static {
        // Build the lowercase English letters, then append the digits
        final StringBuilder stringBuilder = new StringBuilder(36);

        for (char currentChar = 'a'; currentChar <= 'z'; currentChar++)
            stringBuilder.append(currentChar);

        stringBuilder.toString().toCharArray();

        for (char currentChar = '0'; currentChar <= '9'; currentChar++)
            stringBuilder.append(currentChar);

        stringBuilder.toString().toCharArray();
    }
}
