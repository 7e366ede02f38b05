/*
 * Opens a URI as an input stream through the content resolver of the application context.
 */
package app.greeting2;

import android.content.Context;
import android.net.Uri;

import app.bitmap.InputStreamOpener;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens the picture of a saved card by its URI.
 */
public final class UriStreamOpener implements InputStreamOpener {
    public final Object first;
    public final Object second;

    public UriStreamOpener(Uri uri, Context context) {
        // The application context is kept instead of the given one, so the opener holds no
        // activity.
        this.first = context.getApplicationContext();
        this.second = uri;
    }

    @Override
    public final InputStream openStream() throws FileNotFoundException {
        return ((Context) this.first).getContentResolver().openInputStream((Uri) this.second);
    }
}
