/*
 * Fetches one weekend request by id and passes the returned WeekendRequestDTO to a listener.
 * loadWeekendDetails shows progress, then registers and enqueues the call; both callbacks hide
 * progress first. The handler unwraps data and then the weekend request. A missing level or a
 * rejected response shows an error dialog and reports an EmptyResult, the same result a network
 * failure gives.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.WeekendDetailsResponse;
import com.dalveno.generic.response.WeekendDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;

import app.api.WeekendApi;

import app.util.UiUtils;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WeekendDetailsTask extends BaseTask {
    /**
     * Hash of the class name, attached to every result so the listener can tell this task's
     * answers apart.
     */
    public static Integer taskId = WeekendDetailsTask.class.getName().hashCode();

    public WeekendDetailsTask(Context context, TaskListener listener) {
        super(context,listener);
    }

    private void handleDetailsResponse(WeekendDetailsResponse response) {
        // Any exception, including one caused by a null body, ends here with an error dialog and
        // an EmptyResult.
        try {
            checkResponse(response);
            WeekendDetailsResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName,"Data");
            WeekendRequestDTO value = data.getWeekendRequest();
            if (value == null) throw new MissingFieldException(taskName,"Details");
            // The listener is optional; without one the request still runs, and only the error
            // dialog is visible.
            if (this.listener != null) this.listener.onResult(new TaskResult(value, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) this.listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    public void loadWeekendDetails(Long id) {
        Retrofit api = ApiFactory.createPharmaApi(context);
        final Call<WeekendDetailsResponse> call = api.create(WeekendApi.class).fetchWeekend(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<WeekendDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<WeekendDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }
}
