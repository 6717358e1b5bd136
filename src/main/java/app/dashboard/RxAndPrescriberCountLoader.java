/*
 * Fetches the user's own prescription and prescriber count via getSelfRxAndPrescriberCount and
 * reports the DTO to the TaskListener asynchronously. execute shows progress, hands the call to
 * addCall and enqueues it, and each callback hides progress before reporting. handleResponse
 * unwraps the data wrapper, treats a null wrapper as a MissingFieldException, and sends the
 * getCount DTO under loaderId. A network failure or any exception during unwrapping yields an
 * EmptyResult with that same id.
 */
package app.dashboard;

import android.content.Context;

import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponse;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponseData;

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

public class RxAndPrescriberCountLoader extends BaseTask {

    /**
     * Based on the hashCode of the class's full name and used as the id on each TaskResult this
     * loader emits.
     */
    public static Integer loaderId = RxAndPrescriberCountLoader.class.getName().hashCode();

    public RxAndPrescriberCountLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(MobileDashboardRxAndPrescriberCountResponse response) {
        try {
            // A failure reported by checkResponse as an exception is turned into an EmptyResult by
            // the catch.
            checkResponse(response);
            // There is no null check on response here. If a null body passes checkResponse,
            // getData throws NullPointerException and the catch below reports an empty result.
            MobileDashboardRxAndPrescriberCountResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // A null DTO from getCount is forwarded unchanged, not treated as missing.
            MobileDashboardRxAndPrescriberCountDTO dto = data.getCount();
            // send result to listener
            if (listener != null) {
                listener.onResult(new TaskResult(dto, loaderId));
            }
        } catch (Exception e) {
            // The trace is printed and an EmptyResult follows, a second call to the listener if
            // its own onResult call above threw.
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    @Override
    public void execute() {
        final Call<MobileDashboardRxAndPrescriberCountResponse> call = ApiFactory
                .createPharmaApi(context)
                .create(MobileDashboardApi.class)
                .getSelfRxAndPrescriberCount();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MobileDashboardRxAndPrescriberCountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden before the listener runs, and the Throwable is not passed on.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<MobileDashboardRxAndPrescriberCountResponse> response) {
                hideProgress();
                // A null body is possible and ends as an EmptyResult inside handleResponse.
                handleResponse(response.body());
            }
        });
    }
}
