/*
 * Fetches the user's own order count and amount through getSelfOrderCountAndAmount and delivers
 * the DTO to the TaskListener asynchronously. execute shows progress, registers the call with
 * addCall and enqueues it, and each callback hides progress before reporting. handleResponse
 * rejects a null body or null data with MissingFieldException and otherwise sends the getOrder DTO
 * under loaderId. Every failure path, network or parsing, ends in an EmptyResult with the same id.
 */
package app.dashboard;

import android.content.Context;

import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponse;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponseData;

import app.api.MobileDashboardApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;

import retrofit2.Call;
import retrofit2.Response;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class OrderCountAndAmountLoader extends BaseTask {

    /**
     * Derived from the hashCode of the class's full name; listeners compare it against the id on
     * each TaskResult.
     */
    public static Integer loaderId = OrderCountAndAmountLoader.class.getName().hashCode();

    public OrderCountAndAmountLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(MobileDashboardOrderCountAndAmountResponse response) {
        try {
            // Runs on the body even when it is null; the explicit null test comes after.
            checkResponse(response);
            if (response == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            MobileDashboardOrderCountAndAmountResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // A null DTO from getOrder is passed on unchanged rather than treated as missing.
            MobileDashboardOrderCountAndAmountDTO dto = data.getOrder();
            // send result to listener
            if (listener != null) {
                listener.onResult(new TaskResult(dto, loaderId));
            }
        } catch (Exception e) {
            // Catches any exception in the try, including one from listener.onResult, which then
            // receives an EmptyResult as a second call.
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    @Override
    public void execute() {
        final Call<MobileDashboardOrderCountAndAmountResponse> call = ApiFactory
                .createPharmaApi(context)
                .create(MobileDashboardApi.class)
                .getSelfOrderCountAndAmount();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MobileDashboardOrderCountAndAmountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The Throwable is discarded; only an EmptyResult is reported.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<MobileDashboardOrderCountAndAmountResponse> response) {
                hideProgress();
                // A null body is handled in handleResponse and reported as an EmptyResult.
                handleResponse(response.body());
            }
        });
    }
}
