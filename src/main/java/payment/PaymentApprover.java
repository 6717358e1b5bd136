/*
 * Sends one approval decision through PaymentApi.approvePayment on the pharma API, showing
 * progress and registering the call with addCall. A response passes checkResponse; it must then
 * carry data whose success is exactly TRUE, and the listener receives the sent boolean under
 * requestTag. A missing data object, a success that is false or null, or any other exception shows
 * an error dialog and sends an EmptyResult. A failed call sends an EmptyResult from onFailure.
 */
package payment;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.PaymentApi;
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
 * Approves or rejects one payment of the pharma service (payment/approve; the DMS payments have
 * approval.PaymentApprovalTask). On success the listener gets the decision that was sent.
 */
public class PaymentApprover extends BaseTask {

    /**
     * Tag from the class name's hashCode; a listener uses it to tell these results apart from
     * other tasks' results.
     */
    public static Integer requestTag = PaymentApprover.class.getName().hashCode();

    public PaymentApprover(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void approve(Long id, boolean approved) {
        // The DTO carries only the payment id and the decision.
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> call = ApiFactory.createPharmaApi(context).create(PaymentApi.class).approvePayment(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                // The decision is passed along so that a successful result can report which
                // decision was sent.
                handleResponse(response.body(), approved);
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // The listener may be null, so each report is guarded.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        });
    }

    private void handleResponse(BaseApproveResponse response, boolean approved) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            // Only an explicit Boolean.TRUE counts as success; both false and null throw and end
            // in the error dialog.
            if (!Boolean.TRUE.equals(data.getSuccess())) throw new MissingFieldException(taskName, "Details");
            if (listener != null) listener.onResult(new TaskResult(approved, requestTag));
        } catch (Exception ex) {
            // The dialog text is the exception's message.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
