package app.exception;

/**
 * A reply was received but not accepted; the message says why (often the server's own message).
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
