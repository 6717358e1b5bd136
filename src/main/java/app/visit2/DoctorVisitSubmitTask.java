/*
 * submit builds a service from ApiFactory.createPharmaApi, shows progress, registers the call with
 * addCall and enqueues it. Both callbacks hide progress first. A success goes through
 * handleSubmitResult, which checks the body and reports the new id; a failure reports an
 * EmptyResult. Each result carries requestTag, so a listener that runs several tasks can tell this
 * one apart.
 */
package app.visit2;

import android.content.Context;

import app.api.DoctorVisitApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends a doctor visit (DCR) through DoctorVisitApi.addDoctorVisit and reports the id of the added
 * record as a Long, or an EmptyResult when the call fails.
 */
public class DoctorVisitSubmitTask extends BaseTask {
    /**
     * Derived from the hash of the class name, so it is the same on every run.
     */
    public static Integer requestTag = DoctorVisitSubmitTask.class.getName().hashCode();

    public DoctorVisitSubmitTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * A response without data or without an id is treated as an error: a dialog shows and the
     * listener gets an EmptyResult.
     */
    private void handleSubmitResult(BaseAddResponse response) {
        // Retrofit's body() can be null. Any exception from checkResponse or from these checks
        // lands in the catch, so a failed check still gives the listener a result.
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            Long dataId = responseData.getId();
            if (dataId == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(dataId, requestTag));
            }
        } catch (Exception ex) {
            // The dialog shows the exception's message, such as the field named by a
            // MissingFieldException.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void submit(DoctorVisitDTO doctorVisit) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        DoctorVisitApi service = retrofit.create(DoctorVisitApi.class);
        Call<BaseAddResponse> call = service.addDoctorVisit(doctorVisit);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> apiResponse) {
                hideProgress();
                handleSubmitResult(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable e) {
                // No error dialog is raised here; the listener only gets an EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }
}
