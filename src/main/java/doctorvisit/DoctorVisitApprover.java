/*
 * approveDoctorVisit builds an id-plus-flag DTO, queues it, and answers through the listener under
 * requestCode. The answer is the approved value it was given, or an EmptyResult when the transport
 * fails, checkResponse throws, or the reply lacks a data block with success true. Because approved
 * is captured by the callback, false arrives as an ordinary successful result, so listeners must
 * tell an EmptyResult from a Boolean rather than test the flag alone.
 */
package doctorvisit;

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

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Approves or disapproves one doctor visit through doctorVisit/approve; the listener gets the
 * requested approved value when the server confirms, else an EmptyResult.
 */
public class DoctorVisitApprover extends BaseTask {

    public static Integer requestCode = DoctorVisitApprover.class.getName().hashCode();

    public DoctorVisitApprover(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void approveDoctorVisit(Long visitId, Boolean approved) {
        ApproveDisapproveDTO approval = new ApproveDisapproveDTO();
        approval.setId(visitId);
        // The same call serves both directions; true approves and false disapproves the visit with
        // this id.
        approval.setIsApproved(approved);
        Call<BaseApproveResponse> call = ApiFactory.createPharmaApi(context)
                .create(DoctorVisitApi.class).approveDoctorVisit(approval);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    // A null data block and a null or false success flag both throw, so only an
                    // explicit true counts as confirmation.
                    if (response.body().getData() == null || !Boolean.TRUE.equals(response.body().getData().getSuccess())) {
                        throw new MissingFieldException(taskName, "Data");
                    }
                    if (listener != null) listener.onResult(new TaskResult(approved, requestCode));
                } catch (Exception ex) {
                    UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
                    if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // No dialog on transport failure; only the EmptyResult is reported.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        });
    }
}
