/*
 * Loads one order by id from the pharma API. The listener receives a TaskResult tagged with
 * taskKey carrying the OrderDTO from the response data, or an EmptyResult when the call fails, the
 * response check throws, or the data or order is missing; only the last two cases also show an
 * error dialog.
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
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class OrderByIdTask extends BaseTask {

    /**
     * Shared by all instances; listeners compare it with the key on each TaskResult.
     */
    public static Integer taskKey = OrderByIdTask.class.getName().hashCode();

    public OrderByIdTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void onResponse(OrderDetailsResponse response) {
        try {
            checkResponse(response);
            OrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // The order sits one level inside the response data, so both levels are checked, and
            // each missing level raises a MissingFieldException with its own field name.
            OrderDTO order = data.getOrder();
            if (order == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                TaskResult<OrderDTO> taskResult = new TaskResult<>(order, taskKey);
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

    public void fetchById(Long id) {
        // The id goes to the API call as is, with no null check, unlike the tasks that take a DTO.
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        OrderApi api = apiClient.create(OrderApi.class);
        Call<OrderDetailsResponse> call = api.getById(id);
        super.showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrderDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<OrderDetailsResponse> response) {
                // Runs before the body is handled, so the indicator is cleared whether onResponse
                // then takes its success branch or its error branch.
                hideProgress();
                OrderByIdTask.this.onResponse(response.body());
            }
        });
    }

}
