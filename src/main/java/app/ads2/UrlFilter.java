package app.ads2;

/** Which addresses count as web pages. */
public final class UrlFilter {
    private UrlFilter() { }

    public static boolean accepts(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
