/*
 * Sends a new prescription to the pharma API and reports the id the server returns.
 * addPrescription starts the request: it shows progress, registers the call and enqueues it, and
 * the callback hands the body to handleResponse. The listener, when set, gets the id as a Long or,
 * when the request or a check fails, an EmptyResult, tagged with resultCode.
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

public class PrescriptionAddTask extends BaseTask {

    /**
     * Class-name hash that tags this task's results for a shared listener.
     */
    public static Integer resultCode = PrescriptionAddTask.class.getName().hashCode();

    public PrescriptionAddTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * A missing id is reported under the field name "Details" in the exception that the catch
     * turns into an error dialog.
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

    /**
     * The prescription goes to the API as given, with no null check, and the method returns before
     * the server answers.
     */
    public void addPrescription(PrescriptionDTO prescription) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        Call<BaseAddResponse> call = api.addPrescription(prescription);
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
