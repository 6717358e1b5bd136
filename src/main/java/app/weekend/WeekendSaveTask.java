/*
 * Sends a weekend request to the edit endpoint and reports the id the server returns. It follows
 * the same path as the add task: saveWeekendRequest shows progress, registers and enqueues the
 * call, and both callbacks hide progress before reporting. A rejected response, or one without
 * data or id, shows an error dialog and reports an EmptyResult, as a network failure does.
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

public class WeekendSaveTask extends BaseTask {
    /**
     * Hash of the class name, attached to every result so the listener can tell this task's
     * answers apart.
     */
    public static Integer taskId = WeekendSaveTask.class.getName().hashCode();

    public WeekendSaveTask(Context context, TaskListener listener) {
        super(context,listener);
    }

    private void handleSaveResponse(BaseAddResponse response) {
        // Any exception here, including one from a null body, is caught, shown as the dialog text
        // and reported as an EmptyResult.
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

    public void saveWeekendRequest(WeekendRequestDTO dto) {
        Retrofit api = ApiFactory.createPharmaApi(context);
        // A null request becomes an empty DTO, so the edit call is still made.
        if (dto == null) dto = new WeekendRequestDTO();
        final Call<BaseAddResponse> call = api.create(WeekendApi.class).editWeekendRequest(dto);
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
                handleSaveResponse(response.body());
            }
        });
    }
}
