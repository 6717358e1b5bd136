/*
 * Sends add-chamber and update-chamber requests through DoctorApi and reports the outcome to the
 * task listener. Both public methods build their Retrofit call and pass it to send. send shows
 * progress, registers the call with the base task and enqueues it. A transport failure gives the
 * listener an EmptyResult. A delivered body goes through handleResponse, which passes on the id
 * from the response data; when checkResponse throws or a field is absent, it shows an error dialog
 * and passes an EmptyResult instead. Every result carries this class's taskId.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.ChamberDTO;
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
 * Chamber add task
 * =================
 */
public class ChamberAddTask extends BaseTask {

    /**
     * Hash of the fully qualified class name, so every instance shares it; it tags each TaskResult
     * so a listener can tell this task's results apart.
     */
    public static Integer taskId = ChamberAddTask.class.getName().hashCode();

    public ChamberAddTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Add a chamber
     *
     * @param chamber Details of the chamber to add
     */
    public void addChamber(ChamberDTO chamber) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        DoctorApi api = retrofit.create(DoctorApi.class);
        send(api.addChamber(chamber));
    }

    /**
     * Update a chamber: its location, from the chamber's location screen (doctor/updateChamber)
     *
     * @param chamber the chamber's id with what changes
     */
    public void updateChamber(ChamberDTO chamber) {
        // Same steps as addChamber, chained, against the updateChamber endpoint; the result
        // handling is identical.
        send(ApiFactory.createPharmaApi(context).create(DoctorApi.class).updateChamber(chamber));
    }

    /** Sends the call; the listener gets the chamber's id, or an EmptyResult. */
    private void send(Call<BaseAddResponse> call) {
        // Progress is shown before the call is enqueued and hidden first thing in each callback,
        // so it covers the request from start to reply.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), ChamberAddTask.taskId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                // body() may be null; checkResponse then decides, and if it lets a null through,
                // getData throws and the catch in handleResponse turns that into the error path.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                // A data block without an id counts as a failure under the "Details" label rather
                // than as a success with no id.
                throw new MissingFieldException(taskName, "Details");
            }
            // success result
            if (listener != null) listener.onResult(new TaskResult(id, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), ChamberAddTask.taskId));
        }
    }

}
