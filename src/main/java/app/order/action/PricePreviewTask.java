/*
 * Asks the business API to calculate prices for an order preview, authenticated with the stored
 * access token. The listener receives a TaskResult tagged with taskKey holding the returned
 * PricePreviewDto, or an EmptyResult when the call fails, the response check throws or the data is
 * missing; only the last two also show an error dialog.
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

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
import com.dalveno.seliconPlus.dblPharma.R;

public class PricePreviewTask extends BaseTask {

    /**
     * One key for every instance, taken from the hash of the class name.
     */
    public static Integer taskKey = PricePreviewTask.class.getName().hashCode();

    public PricePreviewTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * There is no second field check here: any non-null data object counts as the result.
     */
    private void onResponse(OrderCalculatePriceResponse response) {
        try {
            checkResponse(response);
            PricePreviewDto data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (listener != null) {
                TaskResult<PricePreviewDto> taskResult = new TaskResult<>(data, taskKey);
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

    public void requestPricePreview(OrderPreviewRequest request) {
        // Checked before any client is built; a null request sends nothing and gives the listener
        // no result.
        if (request == null) {
            return;
        }
        Retrofit apiClient = ApiFactory.createBizApi(context);
        OrderApi api = apiClient.create(OrderApi.class);
        String accessToken = TokenStore.getAccessToken(context);
        Call<OrderCalculatePriceResponse> call = api.calculatePrice(accessToken, request);
        super.showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrderCalculatePriceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failures report an EmptyResult without a dialog, so no message reaches
                // the user from this path.
                hideProgress();
                if (listener != null) {
                    TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<OrderCalculatePriceResponse> response) {
                hideProgress();
                PricePreviewTask.this.onResponse(response.body());
            }
        });
    }

}
