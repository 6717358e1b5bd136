/*
 * Builds the add call from the pharma API, registers it with the base task and enqueues it,
 * showing progress until either callback runs. The success path and the transport failure both
 * report under the same requestTag, so a listener can end its waiting state on either.
 */
package attendance;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import app.api.AttendanceApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Submits one check-in or check-out (POST attendance/add). The reply's data (with the new id)
 * reaches the listener under requestTag; a failure gives an EmptyResult.
 */
public class AttendanceAddTask extends BaseTask {
    /**
     * Derived from the hash of the class name, so it is the same on every run and differs from the
     * other tasks' tags unless those hashes collide.
     */
    public static Integer requestTag = AttendanceAddTask.class.getName().hashCode();

    public AttendanceAddTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            // Any problem here, whether a missing reply, a reply that checkResponse throws on, or
            // one without data, drops to the catch and is reported as an EmptyResult, so the
            // listener never sees an exception.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void add(UserAttendanceDTO attendance) {
        Call<BaseAddResponse> call = ApiFactory.createPharmaApi(context)
                .create(AttendanceApi.class).addAttendance(attendance);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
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
