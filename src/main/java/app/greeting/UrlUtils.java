package app.greeting;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL text helpers. */
public final class UrlUtils {
    private UrlUtils() { }

    /** The text as a URL query value in UTF-8, e.g. "a b&c" gives "a+b%26c". */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
