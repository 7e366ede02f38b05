/*
 * Serves as a general-purpose callback object: one class answers several interfaces, and the int
 * mode chosen by its constructor decides which behaviour is live, with only mode 0, the one
 * getInstance builds, letting logEvent send anything. Besides static bounds and path helpers, it
 * supplies an instance key from shared preferences, generating and handing off a random one when
 * none is stored. Events go out as short records that are queued on PingScheduler's executor
 * rather than sent on the calling thread.
 */
package app.ads2;

import android.graphics.Path;
import android.util.Base64;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.k0_2;

import app.catalog.EventLogBuilder;
import app.catalog.Record;
import app.greeting.BackgroundExecutor;
import app.greeting.BackgroundExecutor2;
import app.greeting.EventHandler;
import app.greeting.PrefsLoader;
import app.inject.Supplier;
import app.listeners.ResetListener;
import app.proto.RangeCopier;
import app.util.EnumConverter;
import app.viewmodel.StoreViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.security.SecureRandom;
import java.util.Arrays;

public final class AdViewFactory implements EventHandler, RangeCopier, ResetListener, Supplier, k0_2 {

    /**
     * Lazily created by getInstance under the class lock with mode 0, the only mode in which
     * logEvent does any work.
     */
    public static AdViewFactory instance;
    /**
     * Read only by logEvent; the no-arg constructor sets 8, the EnumConverter one 26 and the
     * Object one 10, and none of these match its case 0.
     */
    public int mode;

    public AdViewFactory(final int loggingMode) {
        mode = loggingMode;
    }

    public AdViewFactory() {
        mode = 8;
    }

    /**
     * The converter argument is ignored; only the resulting mode 26 matters.
     */
    public AdViewFactory(EnumConverter converter) {
        this(26);
    }

    public AdViewFactory(Object owner) {
        this(10);
    }

    public static synchronized AdViewFactory getInstance() {
        if (instance == null) {
            instance = new AdViewFactory(0);
        }
        return instance;
    }

    /**
     * Accepts 0 to size-1, so with size 3 index 3 throws here, while checkPositionIndex below
     * accepts it as an end position.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(EnumConverter.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Accepts 0 to size inclusive; with size 3, index 4 or -1 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(EnumConverter.concat("index: ", index, ", size: ", size));
        }
    }

    public static Path createPath(float x0, float y0, float x1, float y1) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        return path;
    }

    /**
     * Names already of the form lib*.so pass through unchanged; anything else goes through
     * System.mapLibraryName, which on Android turns foo into libfoo.so.
     */
    public static String toLibraryFileName(String library) {
        return library.startsWith("lib") && library.endsWith(".so") ? library : System.mapLibraryName(library);
    }

    @Override
    public final j0_2 a() {
        return new StoreViewModel();
    }

    /**
     * Both arguments are ignored: every request yields a fresh StoreViewModel from a().
     */
    @Override
    public final j0_2 f(Class modelClass, CreationExtras extras) {
        return a();
    }

    /**
     * end is used as the start offset: with end 4 and newLength 3 it returns original[4..6], and
     * Arrays.copyOfRange pads with zeros past the array's end.
     */
    @Override
    public final byte[] copyRange(int end, byte[] original, int newLength) {
        return Arrays.copyOfRange(original, end, newLength + end);
    }

    @Override
    public final Object get() {
        // A stored key under prefixed_instance_id_key always wins, so once one is saved every call
        // returns that same value.
        final String cachedKey = PrefsLoader.getPrefs(BackgroundExecutor.instance.loader)
                .getString("prefixed_instance_id_key", null);
        if (cachedKey != null) {
            return cachedKey;
        }

        // Not yet computed, generate a random key instead.
        final byte[] keyBytes = new byte[9];
        // Nine random bytes encode to exactly 12 URL-safe Base64 characters with no padding, so
        // the key is the 2: prefix plus 12 characters, 14 in all.
        new SecureRandom().nextBytes(keyBytes);

        String randomKey = "2:" + Base64.encodeToString(
                keyBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

        // The key goes to a DeferredAction with tag 2 on the background executor and is returned
        // at once; the caller does not wait for that work.
        BackgroundExecutor2.execute(new DeferredAction(randomKey, 2));

        return randomKey;
    }


    @Override
    public final void onReset() {

    }

    @Override
    public final void onEvent(int eventId, Object parameter) {
        // For event ids 6, 7 and 8 the parameter is cast to Throwable, so those ids need a
        // Throwable or null; every other id is ignored.
        switch (eventId) {
            case 6:
            case 7:
            case 8:
                final Throwable exception = (Throwable) parameter;
        }
    }

    /**
     * Logs an arbitrary event with a string explanation to the server, unless stats are turned
     * off or the "convoff" setting is set.
     *
     * @param error A code string explanation of the error
     */
    public final void logEvent(String error) {
        switch (mode) {
            case 0:
                // Nothing is logged unless the core instance is enabled and the convoff setting,
                // read with default 0, is still 0.
                if (AppBrainCore.instance.isEnabled()) {
                    if (SettingsManager.getInt(0, "convoff") == 0) {
                        // Limit to 20 chars.
                        error = error.length() > 20 ? error.substring(0, 20) : error;
                        final EventLogBuilder pingBuilder = Record.newBuilder();
                        long currentTimeMillis = System.currentTimeMillis();
                        // copyOnWrite comes before each direct write to pingBuilder.instance, and
                        // instance is fetched again after each call so every write lands on the
                        // current message.
                        pingBuilder.copyOnWrite();
                        Record timestampRecord = (Record) pingBuilder.instance;
                        // Each field write also sets its presence bit in bitField: 4 for the
                        // timestamp, 1 for the name and 2 for the code.
                        timestampRecord.bitField |= 4;
                        timestampRecord.timestamp_ = currentTimeMillis;
                        pingBuilder.copyOnWrite();
                        Record nameRecord = (Record) pingBuilder.instance;
                        nameRecord.bitField |= 1;
                        nameRecord.name_ = error;
                        pingBuilder.copyOnWrite();
                        Record codeRecord = (Record) pingBuilder.instance;
                        codeRecord.bitField |= 2;
                        codeRecord.code_ = 1;
                        Record ping = (Record) pingBuilder.build();
                        PingScheduler reporter = PingScheduler.getInstance();
                        // The built record is wrapped in a ScheduledAction with the scheduler,
                        // 10000L and 1, and run on the scheduler's executor rather than on the
                        // calling thread.
                        ScheduledAction task = new ScheduledAction(reporter, ping, 10000L, 1);
                        reporter.executor.execute(task);
                    }
                }
                break;
        }
    }


}
