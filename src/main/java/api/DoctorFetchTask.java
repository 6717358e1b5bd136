/*
 * Fetches one doctor's details asynchronously and reports the outcome through the listener, tagged
 * with KEY. execute shows progress, registers the call with the base task and enqueues it; the
 * callback hides progress before either passing the body to handleResponse or reporting an
 * EmptyResult.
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
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads one doctor by id (doctor/{id}). Success reports the {@link DoctorDTO}, failure an
 * EmptyResult.
 */
public class DoctorFetchTask extends BaseTask {
    /**
     * Class-name hash that lets a listener shared by several tasks tell this task's results apart.
     */
    public static Integer KEY = DoctorFetchTask.class.getName().hashCode();

    public DoctorFetchTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void execute(Long doctorId) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        Call<DoctorDetailsResponse> call = retrofit.create(DoctorApi.class).getDoctorDetails(doctorId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<DoctorDetailsResponse> response) {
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
     * Any exception here, from checkResponse, a missing data or doctor field, or a null body, ends
     * in an error dialog with its message and an EmptyResult; with a null listener nothing is
     * reported.
     */
    private void handleResponse(DoctorDetailsResponse response) {
        try {
            checkResponse(response);
            DoctorDetailsResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            DoctorDTO doctor = data.getDoctor();
            if (doctor == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) listener.onResult(new TaskResult(doctor, KEY));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), KEY));
        }
    }
}
