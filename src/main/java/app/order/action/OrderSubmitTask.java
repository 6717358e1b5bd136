/*
 * Submits an order request to the business API with the stored access token, showing progress
 * while the call runs. The listener gets a TaskResult tagged with taskKey: the new order id on
 * success, or an EmptyResult after a transport failure, a failed response check or a missing id.
 * Only the response-check path also shows an error dialog.
 */
package app.order.action;

import android.content.Context;

import app.api.OrderApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.menu.TokenStore;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class OrderSubmitTask extends BaseTask {

    /**
     * Derived from the class name, so every instance tags its results with the same key and
     * listeners can route results by task type.
     */
    public static Integer taskKey = OrderSubmitTask.class.getName().hashCode();

    public OrderSubmitTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Anything thrown here, by checkResponse or by the two field checks, falls to the catch, which
     * shows the message and reports an EmptyResult under the same key.
     */
    private void onResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long orderId = data.getId();
            if (orderId == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                TaskResult<Long> taskResult = new TaskResult<>(orderId, taskKey);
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

    public void submitOrder(OrderRequest request) {
        Retrofit apiClient = ApiFactory.createBizApi(context);
        // A null request returns before anything is shown or sent, and no result reaches the
        // listener.
        if (request == null) {
            return;
        }
        OrderApi api = apiClient.create(OrderApi.class);
        String accessToken = TokenStore.getAccessToken(context);
        Call<BaseMicroServiceAddResponse> call = api.submit(accessToken, request);
        super.showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                // Hidden on both outcomes to pair with showProgress above; the body, which
                // Retrofit can leave null, is passed on unchanged.
                hideProgress();
                OrderSubmitTask.this.onResponse(response.body());
            }
        });
    }

}
