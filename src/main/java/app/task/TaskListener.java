package app.task;

/**
 * Receives what a task delivers: its data, or an {@link EmptyResult} when the request failed.
 */
public interface TaskListener {
    void onResult(TaskResult<?> result);
}
