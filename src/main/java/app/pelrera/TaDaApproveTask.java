/*
 * Approves or disapproves a claim by id through the pharma API and reports the decision to the
 * listener. approve stores the flag, builds an ApproveDisapproveDTO, then registers and enqueues
 * the call. When the server's success flag is set, handleApproveResponse sends the stored approved
 * value. Otherwise, or on any error, it shows a dialog and sends an EmptyResult.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;
import api.TaDaClaimApi;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.UiUtils;

public class TaDaApproveTask extends BaseTask {
    public static Integer requestKey = TaDaApproveTask.class.getName().hashCode();
    /**
     * Kept so the response handler can report the decision that was requested, since the reply
     * only carries a success flag.
     */
    private Boolean approved;

    public TaDaApproveTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse data) {
        try {
            checkResponse(data);
            BaseApproveResponseData response = data.getData();
            if (response == null) throw new MissingFieldException(taskName, "Data");
            // A false success flag is treated as a missing field, so it takes the same error
            // dialog and EmptyResult path.
            if (!response.getSuccess()) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(approved, requestKey));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }
        }
    }

    public void approve(Long id, Boolean approved) {
        // Set before the call is enqueued, because the handler reads it only when the reply
        // arrives.
        this.approved = approved;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        TaDaClaimApi api = retrofit.create(TaDaClaimApi.class);
        ApproveDisapproveDTO data = new ApproveDisapproveDTO();
        data.setId(id);
        data.setIsApproved(approved);
        Call<BaseApproveResponse> call = api.approveDisapprove(data);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On a transport failure no dialog is shown; the listener just receives an
                // EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestKey));
                }
            }
        });
    }
}
