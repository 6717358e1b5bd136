/*
 * Submits a new weekend request to the server and reports the created id to a listener.
 * addWeekendRequest shows progress, registers the call with the base task and enqueues it; both
 * callbacks hide progress before reporting. A response that checkResponse rejects, or one without
 * data or id, shows an error dialog and, like a network failure, reports an EmptyResult tagged
 * with taskId.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class WeekendAddTask extends BaseTask {
    /**
     * Hash of the class name, attached to every result so a listener serving several tasks can
     * tell which one answered.
     */
    public static Integer taskId = WeekendAddTask.class.getName().hashCode();

    public WeekendAddTask(Context context, TaskListener listener) {
        super(context,listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        // Any exception here, including one caused by a null body, is caught, its message is shown
        // in the error dialog and an EmptyResult is reported.
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName,"Data");
            Long id = data.getId();
            if (id == null) throw new MissingFieldException(taskName,"Details");
            if (this.listener != null) this.listener.onResult(new TaskResult(id, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) this.listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    public void addWeekendRequest(WeekendRequestDTO dto) {
        Retrofit api = ApiFactory.createPharmaApi(context);
        // A null request is replaced by an empty DTO, so a request is still sent.
        if (dto == null) dto = new WeekendRequestDTO();
        final Call<BaseAddResponse> call = api.create(WeekendApi.class).requestWeekend(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }
}
