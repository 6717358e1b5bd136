/*
 * Sends an order DTO to the create-order endpoint of the pharma API, with no access token. A
 * response carrying either an id or an id list counts as success, and the listener gets true in a
 * TaskResult tagged with taskKey. Any other outcome gives an EmptyResult, with an error dialog
 * only when a response arrived but failed the checks.
 */
package app.order.task;

import android.content.Context;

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

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class OrderCreateTask extends BaseTask {

    public static Integer taskKey = OrderCreateTask.class.getName().hashCode();

    public OrderCreateTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void onResponse(OrderAddResponse response) {
        try {
            checkResponse(response);
            OrderAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Both forms of id are accepted; for example, a response with only an id list and no
            // single id still succeeds.
            if ((data.getId() == null) && (data.getIdList() == null)) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                // Only success is reported; the id itself is not forwarded.
                TaskResult<Boolean> taskResult = new TaskResult<>(true, taskKey);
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

    public void createOrder(OrderDTO dto) {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        // A new OrderDTO stands in for null, so the call is still made.
        if (dto == null) {
            dto = new OrderDTO();
        }
        OrderApi api = apiClient.create(OrderApi.class);
        Call<OrderAddResponse> call = api.createOrder(dto);
        super.showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrderAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // Hidden on both callback paths so each showProgress is matched.
                hideProgress();
                if (listener != null) {
                    TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<OrderAddResponse> response) {
                hideProgress();
                OrderCreateTask.this.onResponse(response.body());
            }
        });
    }

}
