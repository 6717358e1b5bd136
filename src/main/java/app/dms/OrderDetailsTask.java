/*
 * Loads the details of one order from the business API and hands the data object to a
 * TaskListener, tagged with requestTag. loadOrderDetails shows progress, registers the call with
 * the base task and enqueues it through ApiCallback. onSuccess passes the body to
 * handleDetailsResponse, and failures report an EmptyResult without a dialog.
 */
package app.dms;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.response.DmsOrderDetailsResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;

import app.api.DmsOrderApi;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailsTask extends BaseTask {
    public static Integer requestTag = OrderDetailsTask.class.getName().hashCode();

    public OrderDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Requires a passing envelope check and non-null data. Any exception in the try shows an error
     * dialog with its message and sends an EmptyResult instead.
     */
    private void handleDetailsResponse(DmsOrderDetailsResponse body) {
        try {
            checkResponse(body);
            if (body.getData() == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(body.getData(), requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * orderId is passed to the API unchecked, unlike ApproveTask.approve, which returns early on
     * null.
     */
    public void loadOrderDetails(Long orderId) {
        DmsOrderApi api = ApiFactory.createBizApi(context).create(DmsOrderApi.class);
        Call<DmsOrderDetailsResponse> call = api.getOrderDetails(orderId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DmsOrderDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<DmsOrderDetailsResponse> response) {
                hideProgress();
                // Progress is hidden before the body is handled, so the indicator is gone before
                // any error dialog appears.
                handleDetailsResponse(response.body());

            }
        });
    }
}
