package app.util.locale;

import java.util.Random;

/**
 * Holds the random object to use; falls back to a shared <code>defaultRandom</code>
 * when no <code>Random</code> instance is passed in.
 */
public class RandomSource {


  /**
   * Shared by every RandomSource built with null, so all of them draw from one sequence.
   */
  public static final Random defaultRandom = new Random();

  public final Random random;

  public RandomSource(final Random random) {
    this.random = (random == null) ? defaultRandom : random;
  }
}
