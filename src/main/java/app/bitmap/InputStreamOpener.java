/*
 * Supplies the stream that StreamBitmapDecoder reads and then closes on every decode.
 */
package app.bitmap;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface InputStreamOpener {
    InputStream openStream() throws FileNotFoundException;
}
