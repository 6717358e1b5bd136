/*
 * Sends one institute to the pharma API's image-and-location update call and reports the id from
 * the reply. add returns at once on null input. Otherwise it shows progress, registers and
 * enqueues the call, and the callback hides progress before anything else. It then turns a failure
 * into an EmptyResult, or passes the body to handleAddResponse for layered checks. Every result is
 * tagged with requestCode.
 */
package app.institute2;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.InstituteApi;
import app.util.UiUtils;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Posts an institute's image and location; the listener gets the id from the reply as a Long, or
 * an EmptyResult.
 */
public class InstituteAdder extends BaseTask {
    public static Integer requestCode = InstituteAdder.class.getName().hashCode();

    public InstituteAdder(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void add(InstituteDTO instituteDTO) {
        // A null DTO makes no request and never calls the listener, so the caller gets no result
        // at all.
        if(instituteDTO == null) return;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = retrofit.create(InstituteApi.class).updateInstituteImageAndLocation(instituteDTO);
        showProgress();
        // Registered with the base task before enqueue, so it is tracked before any callback can
        // fire.
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            // Checks run from outer to inner (checkResponse, then data, then id), so the first
            // missing layer decides the label.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            Long id = data.getId();
            // A missing id is reported under the label "Details"; any non-null id, zero included,
            // is passed on.
            if(id == null) throw new MissingFieldException(taskName, "Details");
            if(listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            // The error dialog is raised before the listener gets its EmptyResult, so a listener
            // that reacts to the result runs with the dialog already showing.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
