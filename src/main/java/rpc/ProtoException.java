package rpc;

/**
 * The server answered a request with an error status instead of a message.
 */
public class ProtoException extends Exception {
    public ProtoException(String message) {
        super(message);
    }
}
