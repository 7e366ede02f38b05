package errors;

import java.io.IOException;

/**
 * A server call that gave no usable answer. Its message is shown to the user as is.
 */
public class LoadException extends IOException {
    public LoadException(String message) {
        super(message);
    }
}
