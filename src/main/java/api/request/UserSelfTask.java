/*
 * Loads the signed-in user's profile from the server, stores it as the session and hands it to a
 * TaskListener. execute enqueues the call behind a progress indicator. handleUserSelfResponse
 * requires a data block and a user inside it. It then saves the user through UserPrefs and
 * delivers the UserDTO. A missing block or user, or any exception including one from saving, shows
 * an error dialog and delivers an EmptyResult instead. A network failure delivers an EmptyResult
 * without a dialog.
 */
package api.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.UserApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class UserSelfTask extends BaseTask {

    /**
     * Lets a listener shared by several tasks pick this task's results out of the rest.
     */
    public static Integer requestTag = UserSelfTask.class.getName().hashCode();

    public UserSelfTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleUserSelfResponse(UserSelfResponse response) {
        try {
            checkResponse(response);

            UserSelfResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            UserDTO details = data.getUser();
            // A reply with a data block but no user is treated as a missing field and never
            // overwrites the stored session.
            if (details == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Saved before the listener is called, so code run from onResult already reads the new
            // session.
            UserPrefs.saveUserSession(context, details);

            if (listener != null) {
                // The payload is the same UserDTO that was just stored.
                TaskResult taskResult = new TaskResult(details, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                listener.onResult(taskResult);
            }
        }
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        UserApi api = apiClient.create(UserApi.class);
        // The request carries no parameters.
        Call<UserSelfResponse> call = api.getSelfUser();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserSelfResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<UserSelfResponse> response) {
                hideProgress();
                UserSelfResponse userSelfResponse = response.body();
                handleUserSelfResponse(userSelfResponse);
            }
        });
    }

}
