/*
 * Sends an edited doctor through the edit endpoint and reports the id in the reply as a Long under
 * KEY, or an EmptyResult on any failure. Progress is shown, the call is registered with the base
 * task and enqueued, and progress is hidden in whichever callback runs.
 */
package api;

import android.content.Context;

import app.api.DoctorApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Posts an edited doctor (doctor/edit); the DTO carries the doctor's id. Success reports the doctor's id from the reply as a Long, failure an EmptyResult.
 */
public class DoctorUpdateTask extends BaseTask {
    /**
     * Tag from the hash of this class's name, attached to every result so a listener can match it
     * to this task.
     */
    public static Integer KEY = DoctorUpdateTask.class.getName().hashCode();

    public DoctorUpdateTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void execute(DoctorDTO doctorDTO) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = retrofit.create(DoctorApi.class).editDoctor(doctorDTO);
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
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), KEY));
            }
        });
    }

    /**
     * The reply's data and id must both be present; otherwise, or when checkResponse throws, the
     * message goes to an error dialog and the listener, if one was given, gets an EmptyResult.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) listener.onResult(new TaskResult(id, KEY));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), KEY));
        }
    }
}
