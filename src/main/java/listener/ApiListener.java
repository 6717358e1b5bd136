package listener;

import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Callbacks of the home screen: the push-token registration result and signing out. Task results
 * reach it as registration results.
 */
public interface ApiListener extends TaskListener {
    void onRegistrationResult(TaskResult result);

    void onLogout();

    @Override
    default void onResult(TaskResult<?> result) {
        onRegistrationResult(result);
    }
}
