/*
 * Updates a doctor's speciality on the server and reports the saved record's id to the task
 * listener. The caller sets both ids through the setters and then calls execute. execute builds an
 * UpdateDoctorSpecialityRequestDto, shows progress, registers the call with the base task and
 * enqueues it. A transport failure yields an EmptyResult. A delivered body is checked by
 * handleResponse, which passes the returned id on success, or shows an error dialog and passes an
 * EmptyResult.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.UpdateDoctorSpecialityRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.DoctorApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.exception.MissingFieldException;

/**
 * Doctor speciality update task
 * ==============================
 */
public class DoctorSpecialityTask extends BaseTask {

    /**
     * Same class-name hash scheme as the other tasks; it tags every result this task sends.
     */
    public static Integer taskId = DoctorSpecialityTask.class.getName().hashCode();
    // region global variables
    private Long doctorId;
    /**
     * Both ids stay set after execute, so calling it again resends the same pair unless the
     * setters change them.
     */
    private Long specialityId;

    public DoctorSpecialityTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Task Entry-point
     */
    @Override
    public void execute() {
        // Both ids are required; if either is still null, execute returns without showing
        // progress, sending anything or calling the listener, so the caller gets no result at all.
        if (doctorId != null && specialityId != null) {
            Retrofit retrofit = ApiFactory.createPharmaApi(context);
            DoctorApi api = retrofit.create(DoctorApi.class);
            UpdateDoctorSpecialityRequestDto request = new UpdateDoctorSpecialityRequestDto();
            request.setDoctorId(doctorId);
            request.setSpecialityId(specialityId);
            Call<BaseAddResponse> call = api.updateDoctorSpeciality(request);
            showProgress();
            addCall(call);
            call.enqueue(new ApiCallback<BaseAddResponse>(context) {
                @Override
                public void onFailure(Throwable t) {
                    hideProgress();
                    if (listener != null)
                        listener.onResult(new TaskResult(new EmptyResult(), DoctorSpecialityTask.taskId));
                }

                @Override
                public void onSuccess(Response<BaseAddResponse> response) {
                    hideProgress();
                    handleResponse(response.body());
                }
            });
        }
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            // Any exception from here on, including a null body that reaches getData, is caught
            // below and reported as an error.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                // A data block without an id is treated as a failure under the "Details" label,
                // not as a success with no id.
                throw new MissingFieldException(taskName, "Details");
            }
            // success result
            if (listener != null) listener.onResult(new TaskResult(id, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), DoctorSpecialityTask.taskId));
        }
    }

    // region getters / setters
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }
    // endregion
}
