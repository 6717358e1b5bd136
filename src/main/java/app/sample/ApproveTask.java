/*
 * Sends an approve or disapprove decision for an allocation and reports whether the server
 * accepted it. submitApproval posts the DTO, and handleResponse turns the reply into one
 * TaskResult tagged with requestTag. That result is Boolean.TRUE on success, otherwise an
 * EmptyResult.
 */
package app.sample;

import android.content.Context;

import app.api.VeldeTroApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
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

public class ApproveTask extends BaseTask {
    public static Integer requestTag = ApproveTask.class.getName().hashCode();

    public ApproveTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void submitApproval(ApproveDisapproveDTO dto) {
        // A null DTO is ignored, and the listener is not called.
        if (dto == null) {
            return;
        }
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        VeldeTroApi service = retrofit.create(VeldeTroApi.class);
        Call<BaseApproveResponse> apiCall = service.approveVeldeTroAllocation(dto);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                ApproveTask.this.hideProgress();
                ApproveTask.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                ApproveTask.this.hideProgress();
                if (ApproveTask.this.listener != null) {
                    ApproveTask.this.listener.onResult(new TaskResult(new EmptyResult(), ApproveTask.requestTag));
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
            Boolean successStatus = data.getSuccess();
            // The flag is unboxed, so a null success value throws NullPointerException. That case,
            // like a false flag, lands in the catch block, which shows an error dialog and then
            // sends an EmptyResult.
            if (!successStatus) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                // Only the fact of success is reported; the response data itself is not passed on.
                listener.onResult(new TaskResult(Boolean.TRUE, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

}
