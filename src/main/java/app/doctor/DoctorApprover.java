/*
 * Sends one approve-or-reject decision for a doctor to the server and reports the outcome to a
 * TaskListener. approve builds the request, shows progress, registers the call with BaseTask and
 * enqueues it. The callback hides progress and answers with the decision that was sent on success,
 * or with an EmptyResult otherwise. Every answer carries requestTag so that a listener shared by
 * several tasks can tell them apart.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.DoctorApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the approval of one doctor awaiting it (doctor/approve). On success the listener receives
 * the decision that was sent; a failure shows an error and gives an EmptyResult.
 */
public class DoctorApprover extends BaseTask {

    /** Tag of every result of this task. */
    public static Integer requestTag = DoctorApprover.class.getName().hashCode();

    public DoctorApprover(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * approval is sent as isApproved and, on success, handed back unchanged as the result; it is
     * not read from the server's reply.
     */
    public void approve(Long id, Boolean approval) {
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approval);
        Call<BaseSuccessResponse> call =
                ApiFactory.createPharmaApi(context).create(DoctorApi.class).approveDoctor(dto);
        // Progress is shown before the call is enqueued, and each path of the callback hides it
        // again.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    BaseSuccessResponseData data = response.body().getData();
                    // A missing data block, or a success flag that is false or null, counts as
                    // failure. Boolean.TRUE.equals keeps a null flag from throwing.
                    if (data == null || !Boolean.TRUE.equals(data.getSuccess())) {
                        throw new MissingFieldException(taskName, "Data");
                    }
                    if (listener != null) listener.onResult(new TaskResult(approval, requestTag));
                } catch (Exception ex) {
                    // Any exception in this block, including one from checkResponse, shows its
                    // message in an error dialog before the listener receives an EmptyResult.
                    UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
                    if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A failed call shows no dialog here and only sends an EmptyResult.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        });
    }
}
