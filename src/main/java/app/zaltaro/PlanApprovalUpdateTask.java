/*
 * Sends an updated tour plan approval through ZaltaRoApi.updatePlanApproval and reports the
 * server's success flag to the task listener. The public method builds the call, shows progress,
 * and registers and enqueues it. handleResponse accepts the body only when it has data and that
 * data's success flag is true. Any other outcome gives the listener an EmptyResult, with an error
 * dialog when the problem is found in handleResponse.
 */
package app.zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.api.ZaltaRoApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Tour plan approval update task
 * ==================
 */
public class PlanApprovalUpdateTask extends BaseTask {

    public static Integer taskId = PlanApprovalUpdateTask.class.getName().hashCode();

    public PlanApprovalUpdateTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Update plan approval
     *
     * @param plan plan to be approved
     */
    public void updatePlanApproval(ApprovePlanDTO plan) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ZaltaRoApi api = retrofit.create(ZaltaRoApi.class);
        Call<BaseSuccessResponse> call = api.updatePlanApproval(plan);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), PlanApprovalUpdateTask.taskId));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseSuccessResponse response) {
        try {
            // checkResponse runs before getData; a null body that gets past it makes getData
            // throw, which the catch also handles.
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // A false flag is turned into an exception so it follows the same
            // dialog-and-EmptyResult path as a missing data block.
            if (!data.getSuccess()) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Passes the success flag, read again from data, which the check above has just
            // required to be true.
            if (listener != null)
                listener.onResult(new TaskResult(data.getSuccess(), taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), PlanApprovalUpdateTask.taskId));
        }
    }
}
