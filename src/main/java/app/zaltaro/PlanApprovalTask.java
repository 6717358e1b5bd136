/*
 * Sends a tour plan approval through ZaltaRoApi.approvePlan. On success it reports back the
 * approved value the caller supplied rather than anything read from the response. approvePlan
 * stores that value in a field, then builds, registers and enqueues the call with progress shown.
 * handleResponse requires response data whose success flag is true. Transport failures, failed
 * checks, missing data and a false flag all reach the listener as an EmptyResult; the last three
 * do so after an error dialog.
 */
package app.zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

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

import app.exception.MissingFieldException;

/**
 * Tour plan approval task
 * ==================
 */
public class PlanApprovalTask extends BaseTask {

    public static Integer taskId = PlanApprovalTask.class.getName().hashCode();

    /**
     * Set by each approvePlan call and read when that call's response is handled.
     */
    private Boolean approved;

    public PlanApprovalTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Update plan approval
     *
     * @param plan plan to be approved
     * @param approved value passed back with a successful result
     */
    public void approvePlan(ApprovePlanDTO plan, Boolean approved) {
        // Stored before the request is sent so handleResponse, which only receives the response,
        // can return it.
        this.approved = approved;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ZaltaRoApi api = retrofit.create(ZaltaRoApi.class);
        Call<BaseSuccessResponse> call = api.approvePlan(plan);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), PlanApprovalTask.taskId));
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
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            boolean success = data.getSuccess();
            if (!success) {
                // A false success flag is reported through MissingFieldException with the
                // "Details" label, so the dialog shows that exception's message.
                throw new MissingFieldException(taskName, "Details");
            }
            // The result is the caller's approved value, which may be null, not the server's
            // success flag.
            if (listener != null) listener.onResult(new TaskResult(approved, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), PlanApprovalTask.taskId));
        }
    }
}
