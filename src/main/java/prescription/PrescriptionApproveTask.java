/*
 * Sends an approve or reject decision for one prescription and, once the server confirms it,
 * reports the requested decision to a TaskListener. approve records the flag, builds an ApproveDTO
 * and enqueues the call; handleResponse checks the data and its success flag. The listener, when
 * set, gets the flag or, when the request or a check fails, an EmptyResult, tagged with
 * resultCode.
 */
package prescription;

import android.content.Context;

import app.api.PrescriptionApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class PrescriptionApproveTask extends BaseTask {

    public static Integer resultCode = PrescriptionApproveTask.class.getName().hashCode();

    /**
     * Holds the flag from the latest approve call; handleResponse reads it when the response
     * arrives, so the result is that value, not one from the server.
     */
    private Boolean approved;

    public PrescriptionApproveTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }

            // A false success is raised as a missing "Details" field, so the user sees that
            // exception's message in the dialog; if getSuccess returns a boxed null, unboxing
            // throws and the catch handles it the same way.
            boolean success = data.getSuccess();
            if (!success) {
                throw new MissingFieldException(taskName, "Details");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(approved, resultCode));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultCode));
            }
        }
    }

    public void approve(Long id, Boolean approve) {
        // Stored before the call starts, so a second approve on this task before the first answer
        // replaces the value the first response will report.
        approved = approve;

        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ApproveDTO approveDTO = new ApproveDTO();
        approveDTO.setId(id);
        approveDTO.setIsApproved(approve);
        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        Call<BaseApproveResponse> call = null;
        call = api.approvePrescription(approveDTO);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseApproveResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                }
        );
    }
}
