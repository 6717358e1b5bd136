/*
 * Posts a LocationDTO to the attendance-location endpoint of the user API and tells a TaskListener
 * whether the server accepted it. updateLocation enqueues the call with a progress indicator.
 * handleLocationResponse turns the reply into Boolean true, or into an error dialog plus an
 * EmptyResult when the data block is missing, the success flag is false or anything throws.
 * Network failures also yield an EmptyResult, tagged with requestTag like every other result.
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

import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class LocationUpdateTask extends BaseTask {
    /**
     * Same value for every instance, since it hashes only the class name.
     */
    public static Integer requestTag = LocationUpdateTask.class.getName().hashCode();

    public LocationUpdateTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleLocationResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);

            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            boolean success = data.getSuccess();
            // false is reported with the same MissingFieldException as a missing field, so the
            // dialog text does not separate the two cases.
            if (!success) {
                throw new MissingFieldException(taskName, "Details");
            }


            if (listener != null) {
                TaskResult taskResult = new TaskResult(success, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            // Shows the exception message, then still answers the listener once with an
            // EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                listener.onResult(taskResult);
            }
        }
    }

    public void updateLocation(LocationDTO dto) {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        UserApi api = apiClient.create(UserApi.class);
        // dto is passed to the API unchanged; the method does no checks of its own on it.
        Call<BaseSuccessResponse> call = api.updateAttendanceLocation(dto);
        showProgress();
        // The call is handed to the base task before it is enqueued, so it is registered before
        // any callback can run.
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failure: no dialog is shown here, only progress is hidden and an
                // EmptyResult delivered.
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                BaseSuccessResponse baseSuccessResponse = response.body();
                handleLocationResponse(baseSuccessResponse);
            }
        });
    }
}
