package app.ads2;

import java.util.Locale;

/** A text the app gives, or else the SDK's own text of the id in the device's language. */
public final class ResourceStrings {
    public static String get(int id, String text) {
        return text != null ? text : LocalizedStrings.get(id, Locale.getDefault().getLanguage());
    }
}
