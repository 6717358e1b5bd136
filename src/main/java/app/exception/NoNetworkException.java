package app.exception;

import java.io.IOException;

/**
 * Thrown for a request made while the device has no active network.
 */
public class NoNetworkException extends IOException {

    public NoNetworkException() {
        super("No network connection");
    }
}
