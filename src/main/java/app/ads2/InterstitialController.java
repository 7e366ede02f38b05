/*
 * Decides whether to show an interstitial for a given event type and shows at most one per call.
 * tryShow walks the events from loadEvents, which decodes a Base64 setting and may drop or add a
 * comeback event according to a stored mode, and passes each matching event that the filter
 * accepts to showEvent. showEvent fills the delay, interval and skip values from the event where
 * its presence bits are set and from SettingsManager otherwise, then asks a new
 * InterstitialManager to show. The controller's own state is the enabled flag and the time of the
 * last successful show, which limits showing to once per two seconds.
 */
package app.ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Base64;

import app.ads3.AdOptions;
import app.catalog.AdPlacement;
import app.catalog.Event;
import app.catalog.EventBatch;
import app.catalog.Sample;
import app.catalog.Timestamp;
import app.greeting.PrefsCache;
import app.proto.CorruptDataException;
import app.proto.MessageBuilder;
import app.proto.MessageParser;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This will show the correct interstitial if needed.
 */
public final class InterstitialController {

    public static final int DEFAULT_MODE = 0;

    /**
     * Starts at Long.MIN_VALUE so the two-second check in tryShow passes on the first call; it is
     * updated only when showEvent reports a show.
     */
    public long lastShownTime = Long.MIN_VALUE;
    public boolean enabled = true;

    /**
     * synchronized so the throttle check and the lastShownTime update in showEvent happen under
     * one lock for this controller.
     */
    public final synchronized void tryShow(Activity activity, int InterstitialEventType, EventFilter filter) {
        if (!enabled) {
            return;
        }

        if (lastShownTime > SystemClock.elapsedRealtime() - 2000L) {
            // Not more than one interstitial per two seconds.
            return;
        }

        for (Event event : loadEvents()) {
            if (event.getLevelNumber() == InterstitialEventType) {
                if (filter.accept(event)) {
                    // Events are tried in list order and the loop stops at the first one that
                    // actually shows; a refused event falls through to the next.
                    if (showEvent(activity, event)) {
                        break;
                    }
                }
            }
        }
    }

    public final boolean showEvent(Activity activity, Event event) {
        AdOptions adOptions = new AdOptions();
        adOptions.setCustomAnalytics(event.label);
        // Bit 0x80 marks a code field; only codes 1 and 2 set screenType, and any other value
        // leaves the AdOptions default.
        if ((event.bits & 0x80) == 0x80) {
            int code = event.code;
            if (code == 1) {
                adOptions.screenType = 1;
            } else if (code == 2) {
                adOptions.screenType = 2;
            }
        }

        Sample initialDelay;
        // Bit 2 means the event carries its own initial delay; a missing header object falls back
        // to the default Sample.
        if ((event.bits & 2) == 2) {
            initialDelay = event.header;
            if (initialDelay == null) {
                initialDelay = Sample.defaultInstance;
            }
        } else {
            // The settings hold seconds: an intldint of 30 gives a 30000 ms delay, with intldsam
            // as the sample ratio; the defaults are 0 s and 1.0.
            long interstitialIntervalInitialDelay = 1000L * SettingsManager.getInt(0, "intldint");
            double interstitialIntervalInitialDelaySampleRatio = SettingsManager.getDouble("intldsam", 1.0);
            MessageBuilder initialDelayBuilder = Sample.newBuilder();
            initialDelayBuilder.copyOnWrite();
            Sample delaySample = (Sample) initialDelayBuilder.instance;
            delaySample.bitField |= 1;
            delaySample.timestamp_ = interstitialIntervalInitialDelay;
            initialDelayBuilder.copyOnWrite();
            Sample delayRatioSample = (Sample) initialDelayBuilder.instance;
            delayRatioSample.bitField |= 2;
            delayRatioSample.ratio_ = interstitialIntervalInitialDelaySampleRatio;
            initialDelay = (Sample) initialDelayBuilder.build();
        }

        Sample interval;
        if ((event.bits & 4) == 4) {
            interval = event.detail;
            if (interval == null) {
                interval = Sample.defaultInstance;
            }
        } else {
            // The default interval is one day: 86400 s times 1000 gives 86400000 ms unless the
            // offerwall setting overrides it, and intshsam defaults to 1.0.
            long shouldInterstitialOrInterval = 1000L * SettingsManager.getInt(24 * 60 * 60, "offerwall");
            double shouldInterstitialSampleRatio = SettingsManager.getDouble("intshsam", 1.0);
            MessageBuilder intervalBuilder = Sample.newBuilder();
            intervalBuilder.copyOnWrite();
            Sample intervalSample = (Sample) intervalBuilder.instance;
            intervalSample.bitField |= 1;
            intervalSample.timestamp_ = shouldInterstitialOrInterval;
            intervalBuilder.copyOnWrite();
            Sample intervalRatioSample = (Sample) intervalBuilder.instance;
            intervalRatioSample.bitField |= 2;
            intervalRatioSample.ratio_ = shouldInterstitialSampleRatio;
            interval = (Sample) intervalBuilder.build();
        }

        double skipRatio;
        // Bit 8 takes the skip ratio from the event; otherwise the iskip setting applies, with
        // default 0.0.
        if ((event.bits & 8) == 8) {
            skipRatio = event.ratio;
        } else {
            skipRatio = SettingsManager.getDouble("iskip", 0.0);
        }

        final AdPlacement eventSource;
        // Only ordinals 0 and 1 map to a placement; any other level logs an error and the show
        // request still goes ahead with a null source.
        int eventOrdinal = androidx.fragment.app.CompilerHelpers.ordinal(event.getLevelNumber());
        switch (eventOrdinal) {
            case 0:
                eventSource = AdPlacement.USER_COMEBACK_INTERSTITIAL_EVENT;
                break;
            case 1:
                eventSource = AdPlacement.ACTIVITY_STARTED_INTERSTITIAL_EVENT;
                break;
            default:
                eventSource = null;
                AppContext.logError("Missing OfferWallSource for InterstitialEventType "
                        + event.getLevelNumber());
        }

        // A fresh manager is built for each attempt with the options and initial delay, then bound
        // to the activity before requestShow gets the interval, skip ratio and source.
        InterstitialManager interstitialManager = new InterstitialManager(
                new InterstitialOptions(adOptions), initialDelay, null, false);
        interstitialManager.bindActivity(activity);
        boolean didShow = interstitialManager.requestShow(activity, interval, skipRatio, eventSource);
        if (didShow) {
            lastShownTime = SystemClock.elapsedRealtime();
        }
        return didShow;
    }

    public static ArrayList<Event> loadEvents() {
        ArrayList<Event> events = new ArrayList<>();

        // A missing setting leaves the list empty, and bad Base64 or an unparsable batch is
        // swallowed the same way.
        String eventsString = SettingsManager.getString("actintevts", null);
        if (eventsString != null) {
            try {
                byte[] compatCookie = Base64.decode(eventsString, Base64.URL_SAFE);
                events.addAll(
                        ((EventBatch) MessageParser.parseFrom(EventBatch.DEFAULT_INSTANCE, compatCookie))
                                .items);
            } catch (CorruptDataException | IllegalArgumentException ignored) {
            }
        }

        final PrefsCache prefs = SettingsManager.getSettings();
        // The stored mode, default 0, is used as an index into the array CompilerHelpers.values(3)
        // returns, so it must lie inside that array; the value found there picks the case below.
        int interstitialConfig = androidx.fragment.app.CompilerHelpers.values(3)[prefs.getInt(DEFAULT_MODE, "usrcmbtr_conf")];
        switch (interstitialConfig) {
            case 1:
                // Use stored event types.
                return events;
            case 2:
                // Drop all events of type 1.
                for (Iterator<Event> iterator = events.iterator(); iterator.hasNext(); ) {
                    Event event = iterator.next();
                    if (event.getLevelNumber() == 1) {
                        iterator.remove();
                    }
                }
                return events;
            case 3:
                // Add a comeback event with a 5 minute delay unless one of type 1 exists.
                for (Event event : events) {
                    if (event.getLevelNumber() == 1) {
                        return events;
                    }
                }
                final MessageBuilder reopenEvent = Event.newBuilder();
                final MessageBuilder reopenTrigger = Timestamp.newBuilder();
                reopenTrigger.copyOnWrite();
                Timestamp trigger = (Timestamp) reopenTrigger.instance;
                trigger.bitField |= 1;
                trigger.timestamp_ = 5 * 60 * 1000L;
                reopenEvent.copyOnWrite();
                Event withTrigger = (Event) reopenEvent.instance;
                withTrigger.payload = reopenTrigger.build();
                // payloadCase 2 accompanies the trigger in payload; set both together.
                withTrigger.payloadCase = 2;
                reopenEvent.copyOnWrite();
                Event withLevel = (Event) reopenEvent.instance;
                // Presence bits follow each write: 1 for level, 0x10 for label and 8 for ratio.
                withLevel.bits |= 1;
                withLevel.level = 1;
                reopenEvent.copyOnWrite();
                Event withLabel = (Event) reopenEvent.instance;
                withLabel.bits |= 0x10;
                withLabel.label = "event_user_comeback";
                reopenEvent.copyOnWrite();
                Event withRatio = (Event) reopenEvent.instance;
                // With bit 8 set, showEvent uses this ratio of 1.0 as the skip ratio instead of
                // the iskip setting.
                withRatio.bits |= 8;
                withRatio.ratio = 1.0;
                events.add((Event) reopenEvent.build());
                return events;
            default:
                // Any other mode is logged and the decoded events are returned unchanged.
                AppContext.logWarning("Unhandled config: " + interstitialConfig);
        }

        return events;
    }

}
