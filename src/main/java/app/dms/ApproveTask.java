/*
 * Sends an approve or reject decision for one order to the business API and reports the outcome to
 * a TaskListener. approve builds an ApproveRequest, shows progress, registers the call with the
 * base task and enqueues it. The callback hides progress and hands the body to
 * handleApproveResponse. When a listener is set, each callback path ends in one listener call:
 * true when the server reports success, otherwise an EmptyResult. Rejected or malformed responses
 * also show an error dialog, but transport failures do not.
 */
package app.dms;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;

import app.api.OrderApi;

import app.exception.MissingFieldException;

import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveTask extends BaseTask {
    /**
     * Tag derived from the hash of the class name. It is attached to each TaskResult this task
     * sends, so a listener can tell these results apart from other tasks' results.
     */
    public static Integer requestTag = ApproveTask.class.getName().hashCode();

    public ApproveTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseMicroServiceApproveResponse body) {
        try {
            checkResponse(body);
            BaseMicroServiceApproveResponseData data = body.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // A response whose success flag is false is treated as an error. The listener never
            // receives false: it gets the error dialog and then an EmptyResult, so the result sent
            // below can only carry true.
            if (!data.isSuccess()) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null){
                listener.onResult(new TaskResult(data.isSuccess(), requestTag));
            }
        } catch (Exception e) {
            // Any exception raised in the try, including whatever checkResponse throws, is shown
            // to the user by its message before the listener gets an EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null){
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * Approve
     * @param orderId  Order ID
     * @param isApprove  Approve or not
     */
    public void approve(Long orderId, boolean isApprove) {
        // A null id returns before any progress or network work, and the listener is not called at
        // all.
        if (orderId == null) {
            return;
        }
        OrderApi api = ApiFactory.createBizApi(context).create(OrderApi.class);
        ApproveRequest request = new ApproveRequest();
        request.setApproved(isApprove);
        request.setId(orderId);
        Call<BaseMicroServiceApproveResponse> call = api.approve(request);
        showProgress();
        addCall(call);
        // Uses Retrofit's plain Callback, so onResponse also runs for non-2xx status codes. There,
        // response.body() is null and is passed on as such.
        call.enqueue(new Callback<BaseMicroServiceApproveResponse>() {
            @Override
            public void onFailure(Call<BaseMicroServiceApproveResponse> call, Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onResponse(Call<BaseMicroServiceApproveResponse> call, Response<BaseMicroServiceApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());

            }
        });
    }
}
