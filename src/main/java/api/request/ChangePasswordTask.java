/*
 * Sends a password change to the server through the user API and reports the outcome to a
 * TaskListener. changePassword builds a Retrofit client, shows progress and enqueues the call. A
 * network failure hides progress and returns an EmptyResult. A reply goes to
 * handleChangePasswordResponse, which delivers Boolean true only when the data block exists and
 * its success flag is set; any other case shows an error dialog and delivers an EmptyResult. Every
 * result carries requestTag.
 */
package api.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.UserApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class ChangePasswordTask extends BaseTask {

    /**
     * Hash of the fully qualified class name, so it is the same for every instance and is attached
     * to each TaskResult this task delivers.
     */
    public static Integer requestTag = ChangePasswordTask.class.getName().hashCode();

    public ChangePasswordTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleChangePasswordResponse(BaseSuccessResponse response) {
        try {
            // The base check runs first, so any exception it raises lands in the same catch as the
            // field checks below.
            checkResponse(response);

            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            boolean success = data.getSuccess();
            // A false flag goes down the exception path, so the listener never receives false,
            // only true or an EmptyResult.
            if (!success) {
                throw new MissingFieldException(taskName, "Details");
            }

            if (listener != null) {
                TaskResult taskResult = new TaskResult(success, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            // Any exception in the block ends here: its message is shown in a dialog and the
            // listener still receives exactly one EmptyResult for the request.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                listener.onResult(taskResult);
            }
        }
    }

    public void changePassword(ChangePasswordDTO dto) {
        // A new Retrofit client and UserApi proxy are built on each call rather than kept in a
        // field.
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        UserApi api = apiClient.create(UserApi.class);
        Call<BaseSuccessResponse> call = api.changePassword(dto);
        // Progress is shown before enqueueing and hidden first in both callbacks, so it is closed
        // before the listener is told.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                BaseSuccessResponse userListResponse = response.body();
                handleChangePasswordResponse(userListResponse);
            }
        });
    }
}
