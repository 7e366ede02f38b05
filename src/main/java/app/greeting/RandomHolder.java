package app.greeting;

import java.util.Random;

/**
 * java.util.Random is thread-safe, so one instance can serve all threads.
 */
public abstract class RandomHolder {
	/** Shared PRNG instance to use.  */
	public static final Random random = new Random();
}
