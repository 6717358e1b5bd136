/*
 * Sends an approve or disapprove decision for one order id to the pharma API. The chosen flag is
 * kept in a field and echoed back to the listener as a TaskResult<Boolean> once the server reports
 * success. A failed call, a rejected response, missing data or a false success flag produce an
 * EmptyResult instead.
 */
package app.order.task;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.OrderApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

public class OrderApproveTask extends BaseTask {

    public static Integer taskKey = OrderApproveTask.class.getName().hashCode();

    /**
     * Holds the value given to the latest approveOrder call; onResponse reads it back instead of
     * reading the decision from the response.
     */
    private Boolean approved;

    public OrderApproveTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void onResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // A false success flag is reported as a missing-details error, which takes the catch
            // path with its dialog.
            if (!data.getSuccess()) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                TaskResult<Boolean> taskResult = new TaskResult<>(approved, taskKey);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                listener.onResult(taskResult);
            }
        }
    }

    public void approveOrder(Long id, Boolean approved) {
        // Stored before the request is built so that it is in place when the callback runs.
        this.approved = approved;
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        // The id and the flag go into the DTO unchecked, null included.
        dto.setId(id);
        dto.setIsApproved(approved);
        OrderApi api = apiClient.create(OrderApi.class);
        Call<BaseApproveResponse> call = api.approve(dto);
        super.showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No dialog on transport failure; only the listener hears about it.
                hideProgress();
                if (listener != null) {
                    TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                OrderApproveTask.this.onResponse(response.body());
            }
        });
    }
}
