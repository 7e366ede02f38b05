/*
 * Decides when to ask the user for feedback and shows the feedback dialog, keeping the schedule in
 * default shared preferences. shouldShowFeedback reads the last-shown time, the times-shown count
 * and a completion flag. showFeedbackDialog updates the time and the count before showing the
 * fragment. Dialog texts are static fields loaded from string resources only while they are null.
 * createDialogHolder supplies the AlertDialog builder that the feedback fragments use.
 */
package app.ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.AppConfig;
import app.greeting.DialogHolder;
import app.greeting.PlatformCompat2;
import app.holder.ActivityHolder;

public abstract class FeedbackHelper {
    public static final byte[] encodedPrefixA = {2, 61};
    public static boolean feedbackEnabled;
    /**
     * Minimum gap in days between shows; shouldShowFeedback multiplies it by 86400 to compare it
     * with timestamps in seconds.
     */
    public static int daysBetweenShows = 3;
    public static int maxTimesShown = 3;
    public static double ratingThreshold = 3.9d;
    /**
     * Null means not set yet: showFeedbackDialog then fills it from resources, so a value assigned
     * earlier is kept.
     */
    public static String feedbackText = null;
    public static String feedbackTextAfter = null;
    public static String simpleTitle = null;
    public static String simpleMessage = null;
    public static final byte[] encodedTextB = {34, 31, 29, 108, 0, 23, 7, 30, 111, 18, 31, 45, 1, 21, 12, 28, 111, 57, 30, 54, 23, 15, 29, 38, 32, 30, 20, 46, 23, 19};
    public static final byte[] encodedTextC = {34, 31, 29, 108, 31, 4, 13, 7, 32, 4, 25, 45, 28, 79, 26, 10, 42, 94, 52, 39, 4, 4, 5, 1, 49, 21, 2, 49, 92, 51, 12, 24, 36, 30, 49, 50, 2, 50, 45, 37};

    /**
     * For an ActivityHolder, builds a DialogHolder with a new AlertDialog.Builder on the activity;
     * otherwise PlatformCompat2 provides the holder. Callers read its builder and activity fields.
     */
    public static DialogHolder createDialogHolder(Activity activity) {
        DialogHolder platformDialogHolder;
        if ((Object) activity instanceof ActivityHolder) {
            platformDialogHolder = new DialogHolder();
            platformDialogHolder.activity = activity;
            Activity activity2 = platformDialogHolder.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
            platformDialogHolder.builder = builder;
        } else {
            platformDialogHolder = PlatformCompat2.getInstance().getPackageHelper(activity);
        }
        return platformDialogHolder;
    }

    // XORs the bytes with the repeating key "AppBrain".
    public static String decodeString(byte[] bArr) {
        int length = bArr.length;
        String str = "AppBrain";
        StringBuilder sb = new StringBuilder(bArr.length);
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            sb.append((char) (bArr[i2] ^ str.charAt(i)));
            i++;
            // Wraps the key index after eight characters; each input byte yields exactly one char,
            // so the output is as long as the input.
            i %= 8;
        }
        return sb.toString();
    }

    public static boolean shouldShowFeedback(SharedPreferences sharedPreferences) {
        AppConfig appConfig = AppConfig.get();
        // Certain store names, installer packages and a restricted config turn feedback off no
        // matter what the preferences hold.
        if ("amzn".equals(appConfig.store) || "com.amazon.venezia".equals(appConfig.installerPackage) || "huawei".equals(appConfig.store) || "com.huawei.appmarket".equals(appConfig.installerPackage) || appConfig.restricted) {
            return false;
        }
        // Seconds since the epoch as an int, the same unit that showFeedbackDialog stores.
        int now = (int) (System.currentTimeMillis() / 1000);
        String str = "feedback_last_shown";
        int i = sharedPreferences.getInt(str, appConfig.defaultLastShown());
        str = "feedback_complete";
        boolean z = sharedPreferences.getBoolean(str, false);
        str = "feedback_times_shown";
        int i2 = sharedPreferences.getInt(str, 0);
        // With a last-shown value of 1,000,000 and daysBetweenShows of 3, the prompt becomes due
        // only after 1,259,200. It also needs fewer than maxTimesShown shows and no completion. If
        // it has never been shown, the config's defaultLastShown stands in.
        return now > (86400 * daysBetweenShows) + i && i2 < maxTimesShown && !z;
    }

    /**
     * The show is recorded before display, so a show that fails still counts toward maxTimesShown
     * and restarts the gap.
     */
    public static void showFeedbackDialog(Activity activity, FeedbackDialogFragment feedbackDialogFragment) {
        if (feedbackText == null) {
            feedbackText = activity.getString(R.string.feedback_text);
        }
        if (feedbackTextAfter == null) {
            feedbackTextAfter = activity.getString(R.string.feedback_text_after);
        }
        if (simpleTitle == null) {
            simpleTitle = activity.getString(R.string.feedback_simple_title);
        }
        if (simpleMessage == null) {
            simpleMessage = activity.getString(R.string.feedback_simple_message);
        }
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putInt("feedback_last_shown", currentTimeMillis);
        edit.putInt("feedback_times_shown", defaultSharedPreferences.getInt("feedback_times_shown", 0) + 1);
        edit.apply();
        Bundle bundle = new Bundle();
        // Passed to the fragment so that it can finish the activity when the dialog is done.
        bundle.putBoolean("finish_when_done", true);
        feedbackDialogFragment.setArguments(bundle);
        try {
            feedbackDialogFragment.show(activity.getFragmentManager(), null);
        } catch (IllegalStateException e) {
            AppContextProvider.reportException("feedbackdialog", e);
            activity.finish();
        }
    }
}
