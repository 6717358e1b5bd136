/*
 * Issues the user API's logout request and reports whether the server confirmed it. execute, an
 * override of the base task's entry point, sends a call with no payload behind a progress
 * indicator. handleSuccessResponse delivers Boolean true only when the reply has a data block
 * whose success flag is set. A missing block, a false flag or any exception raises an error dialog
 * and returns an EmptyResult. A network failure returns an EmptyResult without a dialog.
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

import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class SuccessRequestTask extends BaseTask {
    /**
     * Tag taken from this class name, so it differs from the other tasks' tags unless two class
     * names happen to hash alike.
     */
    public static Integer requestTag = SuccessRequestTask.class.getName().hashCode();

    public SuccessRequestTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleSuccessResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);

            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            boolean success = data.getSuccess();
            // Only a true flag reaches the listener; false is converted into an exception and
            // handled below.
            if (!success) {
                throw new MissingFieldException(taskName, "Details");
            }


            if (listener != null) {
                TaskResult taskResult = new TaskResult(success, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            // The dialog uses the exception message as its body, so the wording depends on
            // whichever check threw.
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
        // The request is built with no body or parameters.
        Call<BaseSuccessResponse> call = api.logout();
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
                // body() may be absent on some replies; any exception that causes inside the
                // handler is caught there and turned into a dialog and an EmptyResult.
                BaseSuccessResponse successResponse = response.body();
                handleSuccessResponse(successResponse);
            }
        });
    }
}
