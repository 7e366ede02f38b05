package app.greeting;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders files by the time stored for each of them in the map.
 */
public final class FileTimeComparator implements Comparator<File> {

	public final Map<File,Long> times;

	public FileTimeComparator(HashMap<File,Long> timeMap) {
		this.times = timeMap;
	}

	@Override
	public final int compare(File lhs, File rhs) {
		// Both files must be keys in times. A missing one makes get return null, and compare
		// throws NullPointerException.
		return times.get(lhs).compareTo(times.get(rhs));
	}
}
