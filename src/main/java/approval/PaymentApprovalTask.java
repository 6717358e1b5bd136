/*
 * approve builds an ApproveRequest from the id and the flag, sends it with DmsPaymentApi through
 * ApiFactory.createBizApi, and passes the reply to handleResponse. handleResponse needs a body
 * that passes checkResponse, with data present and isSuccess() true. The listener then gets the
 * flag as it was sent, not a value read from the reply. A network failure or a failed check ends
 * in an EmptyResult instead.
 */
package approval;

import android.content.Context;

import app.api.DmsPaymentApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Approves or rejects a DMS payment (dms service). On success the listener gets the flag that was
 * sent (true approved, false rejected) under {@link #taskId}; on failure an {@link EmptyResult}.
 */
public class PaymentApprovalTask extends BaseTask {
    public static Integer taskId = PaymentApprovalTask.class.getName().hashCode();

    public PaymentApprovalTask(Context context, TaskListener listener) {
        super(context, listener);
        // Set here so that MissingFieldException messages name this task.
        taskName = "Payment approval";
    }

    public void approve(Long paymentId, boolean isApprove) {
        // A null id sends nothing and calls no listener, so the caller gets no result at all.
        if (paymentId == null) {
            return;
        }
        DmsPaymentApi api = ApiFactory.createBizApi(context).create(DmsPaymentApi.class);
        ApproveRequest request = new ApproveRequest();
        request.setApproved(isApprove);
        request.setId(paymentId);
        Call<BaseMicroServiceApproveResponse> call = api.approvePayment(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseMicroServiceApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceApproveResponse> response) {
                hideProgress();
                // isApprove is passed along so that the result echoes what was asked.
                handleResponse(response.body(), isApprove);
            }
        });
    }

    private void handleResponse(BaseMicroServiceApproveResponse body, boolean isApprove) {
        try {
            checkResponse(body);
            BaseMicroServiceApproveResponseData data = body.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // A reply that reports no success is treated like a missing Success field, with an
            // error dialog and an EmptyResult.
            if (!data.isSuccess()) {
                throw new MissingFieldException(taskName, "Success");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(isApprove, taskId));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }
}
