package app.task;

/**
 * What a task hands to its listener: the data (an {@link EmptyResult} on failure) and the tag of
 * the task that produced it, so that one listener can serve several tasks.
 *
 * @param <T> type of the data
 */
public class TaskResult<T> {
    private final T data;
    private final Integer tag;

    public TaskResult(T data, Integer tag) {
        this.data = data;
        this.tag = tag;
    }

    public T getData() {
        return data;
    }

    public Integer getTag() {
        return tag;
    }
}
