package a8;

/**
 * Implemented by the activity hosting the dashboard, which reacts when the dashboard asks it to
 * refresh.
 */
public interface RefreshListener {
    void refresh();
}
