/*
 * Fetches one prescription by id from the pharma API and reports it to a TaskListener.
 * fetchDetails shows progress, registers the call and enqueues it. The callback passes the body to
 * handleResponse, which unwraps the PrescriptionDTO from the response data. The listener, when
 * set, gets the DTO or, when the request or a check fails, an EmptyResult, tagged with resultCode.
 */
package prescription;

import android.content.Context;

import app.api.PrescriptionApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponseData;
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

public class PrescriptionDetailsTask extends BaseTask {

    /**
     * Class-name hash that tags this task's results for a shared listener.
     */
    public static Integer resultCode = PrescriptionDetailsTask.class.getName().hashCode();

    public PrescriptionDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * A missing data block and a missing prescription are caught alongside checkResponse errors;
     * the exception's message goes into an error dialog before the EmptyResult is sent.
     */
    private void handleResponse(PrescriptionDetailsResponse response) {
        try {
            checkResponse(response);
            PrescriptionDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            PrescriptionDTO prescription = data.getPrescription();
            if (prescription == null) {
                throw new MissingFieldException(taskName, "Details");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(prescription, resultCode));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultCode));
            }
        }
    }

    public void fetchDetails(Long id) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        // The id goes to the API as given; the method returns before the response arrives.
        Call<PrescriptionDetailsResponse> call = api.getPrescriptionDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<PrescriptionDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<PrescriptionDetailsResponse> response) {
                        hideProgress();
                        // A null body ends in handleResponse's catch, as checkResponse or getData
                        // throws.
                        handleResponse(response.body());
                    }
                }
        );
    }
}
