/*
 * Reports free space on the data partition in KiB, capped at Integer.MAX_VALUE, or -1 when StatFs
 * fails.
 */
package app.greeting;

import android.os.Environment;
import android.os.StatFs;

public class StorageInfo extends DeviceInfoBase {

	@Override
	public int getFreeSpaceKb() {
		try {
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long l = Math.min(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024L, 2147483647L);
			return (int) l;
		} catch (Throwable ignored) {
		}
		return -1;
	}
}
