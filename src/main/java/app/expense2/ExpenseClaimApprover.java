/*
 * Sends an approve or disapprove decision for one expense claim to the pharma API and reports the
 * outcome to a TaskListener. approve() builds an ApproveDisapproveDTO, enqueues the Retrofit call
 * with progress shown, and hands the reply body to handleResponse, which validates it and passes
 * on the decided Boolean. Each failure path, transport or validation, delivers an EmptyResult
 * under the same requestTag, so a listener tells success apart by the result type.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.ExpenseClaimApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpenseClaimApprover extends BaseTask {

    /**
     * Built from the fully qualified class name, so String.hashCode gives the same value for every
     * instance and run; listeners match results against it.
     */
    public static Integer requestTag = ExpenseClaimApprover.class.getName().hashCode();
    private Boolean approved;

    public ExpenseClaimApprover(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void approve(Long id, Boolean approval) {
        // Stored before the request so the success path can report the requested decision; it
        // holds the value of the latest approve() call on this instance.
        this.approved = approval;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ApproveDisapproveDTO entityToApproveDisapprove = new ApproveDisapproveDTO();
        entityToApproveDisapprove.setId(id);
        entityToApproveDisapprove.setIsApproved(approval);
        ExpenseClaimApi serviceClass = retrofit.create(ExpenseClaimApi.class);
        Call<BaseApproveResponse> call = serviceClass.approveExpenseClaim(entityToApproveDisapprove);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // No dialog is raised on this path, unlike the catch in handleResponse.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Boolean result = data.getSuccess();
            // A null success flag unboxes to a NullPointerException; like false, it ends in the
            // catch with the error dialog and an EmptyResult.
            if (!result) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (this.listener != null) {
                listener.onResult(new TaskResult(this.approved, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
