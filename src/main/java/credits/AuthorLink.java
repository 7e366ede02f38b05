/*
 * Builds the author part of a credits line: a link when a URL is given, otherwise plain text, or
 * null when both are blank.
 */
package credits;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

/**
 * The author part of a credits line.
 */
public final class AuthorLink {
  private AuthorLink() { }

  public static Spanned createAuthorLink(String s, String url) {
    boolean hasText = s != null && !s.trim().isEmpty();
    if (url == null || url.trim().isEmpty()) {
      return hasText ? new SpannedString(s) : null;
    }
    // A null or blank s still gets a link, with the text "view".
    return Html.fromHtml("<a href='" + url + "'>" + (!hasText ? "view" : s) + "</a>");
  }
}
