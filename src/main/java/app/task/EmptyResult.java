package app.task;

/**
 * The data of a {@link TaskResult} when the request failed or its reply did not pass the checks.
 */
public class EmptyResult {
}
