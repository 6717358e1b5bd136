/*
 * Sends a delete-token request for the signed-in user: execute wraps the id read from UserPrefs in
 * a bare UserDTO, pairs it with the stored token, and enqueues the call with progress shown.
 * setToken must come before execute, because the token is read only while the request is built; an
 * unset token goes out as null. Unlike the list loaders, an error on the response path shows no
 * dialog.
 */
package v4;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseApproveResponse;

import app.api.UserFirebaseInfoApi;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Removes the signed-in user's push token from the server at sign-out. The listener gets true
 * under requestTag when the server accepted it, else an EmptyResult.
 */
public class PushTokenTask extends BaseTask {
    /**
     * Fixed for this class because it is the hash of the class name; listeners match results
     * against it.
     */
    public static Integer requestTag = PushTokenTask.class.getName().hashCode();

    private String token;

    public PushTokenTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setToken(String token) {
        this.token = token;
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            // Passing checkResponse is the whole test for success; no field of the response is
            // read.
            checkResponse(response);
            if (listener != null) {
                listener.onResult(new TaskResult(Boolean.TRUE, requestTag));
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    @Override
    public void execute() {
        // Only the id is filled in on the user sent with the token.
        UserDTO user = new UserDTO();
        user.setId(UserPrefs.getUserId(context));
        UserFirebaseInfoDTO info = new UserFirebaseInfoDTO();
        info.setUser(user);
        info.setToken(token);
        Call<BaseApproveResponse> call = ApiFactory.createPharmaApi(context)
                .create(UserFirebaseInfoApi.class).deleteUserToken(info);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }
}
