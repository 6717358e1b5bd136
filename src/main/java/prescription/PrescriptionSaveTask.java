/*
 * Sends an edited prescription to the pharma API and reports the id the server returns to a
 * TaskListener. save shows progress, registers the call and enqueues it, and the callback passes
 * the body to handleResponse. The listener, when set, gets the id as a Long or, when the request
 * or a check fails, an EmptyResult, tagged with resultCode.
 */
package prescription;

import android.content.Context;

import app.api.PrescriptionApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.PrescriptionDTO;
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

public class PrescriptionSaveTask extends BaseTask {

    public static Integer resultCode = PrescriptionSaveTask.class.getName().hashCode();

    public PrescriptionSaveTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * A missing id is reported under the field name "Details". Like any failure here, its message
     * goes into an error dialog before the EmptyResult.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingFieldException(taskName, "Details");
            }


            if (listener != null) {
                listener.onResult(new TaskResult(id, resultCode));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultCode));
            }
        }
    }

    public void save(PrescriptionDTO prescription) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null prescription is replaced by an empty DTO, so the edit request is still sent;
        // PrescriptionAddTask instead passes its argument as given.
        if (prescription == null) {
            prescription = new PrescriptionDTO();
        }
        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        Call<BaseAddResponse> call = null;
        // Uses the edit endpoint rather than PrescriptionAddTask's add endpoint, with the same
        // response type.
        call = api.editPrescription(prescription);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        // A null body ends in handleResponse's catch, as checkResponse or getData
                        // throws.
                        handleResponse(response.body());
                    }
                }
        );
    }
}
