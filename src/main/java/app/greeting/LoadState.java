/*
 * Holds a list of strings that threads can swap atomically; it starts as the single entry
 * "uninitialized".
 */
package app.greeting;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class LoadState {
	public static final AtomicReference<List<String>> state =
			new AtomicReference<List<String>>(Collections.singletonList("uninitialized"));
}
