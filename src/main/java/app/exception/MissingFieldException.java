package app.exception;

/**
 * A reply lacks a part the task needs (its data, its list, an id...). The message names the part
 * and, when given, the task that missed it.
 */
public class MissingFieldException extends Exception {

    public MissingFieldException(String field) {
        super(field + " is missing");
    }

    public MissingFieldException(String source, String field) {
        super(source + ": " + field + " is missing");
    }
}
