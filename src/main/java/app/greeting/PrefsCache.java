/*
 * Keeps string and long preferences in memory, guarded by the instance's monitor, and saves them
 * to name.dat in the "ab" folder under the files directory. open fills the maps from that file, or
 * on first use imports an existing SharedPreferences file. CacheEditor and importFrom increment
 * writeCount and schedule a flush. writeTo then serializes a snapshot to a temp file, moves it
 * into place and records the flushed count.
 */
package app.greeting;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AppContext;
import app.ads3.Ids;
import y5.g0_2;
import y5.i_2;
import y5.l_2;
import y5.m_2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public final class PrefsCache {

	public final File file;
	public final HashMap<String, String> strings = new HashMap<String, String>();
	public final HashMap<String, Long> longs = new HashMap<String, Long>();

	public static final HashMap<String, PrefsCache> instances =
			new HashMap<String, PrefsCache>();

	/**
	 * Set while a flush is queued; CacheEditor.apply and importFrom set it, and the kind-1
	 * CacheTask clears it.
	 */
	public final AtomicBoolean flushScheduled = new AtomicBoolean();
	public final CacheTask flushTask = new CacheTask(this, 0);

	// Counter increasing every time we write to the memory cache.
    public final AtomicInteger writeCount = new AtomicInteger(0);
	// Write count at the time we last flushed.
    public final AtomicInteger flushedCount = new AtomicInteger(-1);

	public PrefsCache(File file) {
		this.file = file;
	}

	public static PrefsCache open(Context context, String name) {
		File dir = new File(context.getFilesDir(), "ab");
		dir.mkdirs();
		// Each name maps to its own file, e.g. "settings" maps to files/ab/settings.dat.
		PrefsCache result = new PrefsCache(new File(dir, name + ".dat"));
		if (result.file.exists()) {
			InputStream in = null;
			try {
				in = new BufferedInputStream(
						new FileInputStream(result.file), 32 * 1024);
				i_2 reader = new i_2(in);
				synchronized (result) {
					while (true) {
						// First section: each key is followed by its string value, until a key
						// equals the marker.
						String key = reader.t();
						if ("~~%%!!".equals(key)) {
							break;
						}
						result.strings.put(key, reader.t());
					}
					while (true) {
						// Second section pairs keys with long values and ends with the same
						// marker.
						String key = reader.t();
						if ("~~%%!!".equals(key)) {
							break;
						}
						result.longs.put(key, reader.r());
					}
				}
				in.close();
			} catch (Exception e) {
				AppContext.logError("Error reading from " + result.file, e);
				// Only an exception of type g0_2 deletes the file; other failures keep it. Entries
				// read before the failure stay in the maps.
				if (e instanceof g0_2) {
					try {
						result.file.delete();
					} catch (Exception e2) {
						// Ignore
					}
				}
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e3) {
						// Ignore
					}
				}
			}
		} else {
            // With no .dat file yet, values are imported from this name's shared_prefs file, but
            // only when that file already exists.
            File prefsFile = new File(new File(context.getFilesDir().getParent(),
                    "shared_prefs"), Ids.concat(name, ".xml"));
            if (prefsFile.exists()) {
                result.importFrom(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            }
		}
		return result;
	}

	// Imports values from a SharedPreferences object. Only use when file has not been initialized.
	public final synchronized void importFrom(SharedPreferences prefs) {
		// Integers and booleans become longs, as CacheEditor stores them (true as 1); floats,
		// string sets and any other type are logged and skipped.
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			Object value = e.getValue();
			if (value instanceof String) {
				strings.put(e.getKey(), (String) value);
			} else if (value instanceof Integer) {
				longs.put(e.getKey(), Long.valueOf(((Integer) value).longValue()));
			} else if (value instanceof Long) {
				longs.put(e.getKey(), (Long) value);
			} else if (value instanceof Boolean) {
				longs.put(e.getKey(), Long.valueOf(((Boolean) value).booleanValue() ? 1L : 0L));
			} else {
				AppContext.log("Unhandled value type: "
						+ " " + e.getKey() + " " + value + " " + value.getClass());
			}
		}
		// Counted as a write and flushed like an apply, so the imported values are saved to the
		// .dat file.
		writeCount.incrementAndGet();
        if (this.flushScheduled.compareAndSet(false, true)) {
            Scheduler.postDelayed(new CacheTask(this, 1), 100L);
        }
	}

	/**
	 * Takes the default before the key, unlike getLong and getString. Longs outside the int range
	 * are truncated, e.g. 4294967297 reads as 1.
	 */
	public final synchronized int getInt(int def, String key) {
		Long l = longs.get(key);
		if (l == null) {
			return def;
		} else {
			return l.intValue();
		}
	}

	public final synchronized long getLong(String key, long def) {
		Long l = longs.get(key);
		if (l == null) {
			return def;
		} else {
			return l.longValue();
		}
	}

	public final synchronized String getString(String key, String def) {
		String s = strings.get(key);
		return s != null ? s : def;
	}

	public static void writeTo(PrefsCache cache, File f) throws IOException {
		// Locking flushedCount lets only one flush run at a time without blocking readers and
		// editors, which lock the cache itself.
		synchronized (cache.flushedCount) {
			// Read before the snapshot, so any edit counted after this point leaves writeCount
			// above flushedCount and triggers another write. Because flushedCount starts at -1,
			// the first call writes even when writeCount is 0.
			int wc = cache.writeCount.get();
            if (wc <= cache.flushedCount.get()) {
                return;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream(32 * 1024);
            Logger logger = m_2.c;
            l_2 writer = new l_2(stream, 128);
            HashMap<String, String> hashMap;
            HashMap<String, Long> hashMap2;
            // Copies the maps while holding the cache's monitor, then serializes the copies
            // without holding it.
            synchronized (cache) {
                hashMap = new HashMap<String, String>(cache.strings);
                hashMap2 = new HashMap<String, Long>(cache.longs);
            }
            // Uses the layout open reads: string pairs, marker, long pairs, marker.
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                writer.J((String) entry.getKey());
                writer.J((String) entry.getValue());
            }
            writer.J("~~%%!!");
            for (Map.Entry<String, Long> entry2 : hashMap2.entrySet()) {
                writer.J((String) entry2.getKey());
                writer.N((Long) entry2.getValue());
            }
            writer.J("~~%%!!");
            if (writer.h > 0) {
                writer.S();
            }
            stream.close();
            byte[] data = stream.toByteArray();
            // Writes to name.dat.tmp first and renames it over the target, so the target is
            // replaced in one step.
            File tmpFile = new File(f.getPath() + ".tmp");
            makeWritable(tmpFile);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(tmpFile);
                fileOutputStream.write(data);
                IoUtil.closeQuietly(fileOutputStream);
                makeWritable(f);
                if (tmpFile.renameTo(f)) {
                    // flushedCount advances only once the data is in the target file.
                    cache.flushedCount.set(wc);
                    return;
                }
                logWarning("rename " + tmpFile + " to " + f + " failed.");
                // If the rename fails, the target is deleted and the rename is retried; if that
                // also fails, the data is written straight into the target.
                if (!f.delete()) {
                    logWarning("unable to delete file " + f);
                }
                boolean renameSucceeded = false;
                if (!tmpFile.exists()) {
                    logWarning("temp file is gone after failed rename " + tmpFile);
                } else if (tmpFile.renameTo(f)) {
                    logWarning("rename succeeded after deleting target file");
                    renameSucceeded = true;
                }
                if (!renameSucceeded) {
                    logWarning("writing file directly");
                    makeWritable(f);
                    fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(f);
                        fileOutputStream.write(data);
                    } finally {
                        IoUtil.closeQuietly(fileOutputStream);
                    }
                }
                // Reached after either fallback. An IOException from the direct write skips this
                // line, leaves flushedCount behind so a later flush writes again, and propagates
                // to CacheTask, which logs it.
                cache.flushedCount.set(wc);
            } finally {
                IoUtil.closeQuietly(fileOutputStream);
            }
        }
	}

	public static void logWarning(String s) {
		AppContext.log(s);
	}

	public static void makeWritable(File tmpFile) {
		// Acts only on an existing file that cannot be written, and logs before changing its
		// permission.
		if (tmpFile.exists() && !tmpFile.canWrite()) {
			logWarning("making file " + tmpFile + " writable.");
			tmpFile.setWritable(true);
		}
	}
}
