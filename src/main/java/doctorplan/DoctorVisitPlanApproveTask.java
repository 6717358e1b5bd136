package doctorplan;

import android.content.Context;

import app.api.DoctorVisitPlanApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Approves or rejects the plans of one user and month through doctorVisitPlan/approve; the listener
 * gets the ApprovePlanDTO back when the server confirms, else an EmptyResult.
 */
public class DoctorVisitPlanApproveTask extends BaseTask {

    public static Integer taskId = DoctorVisitPlanApproveTask.class.getName().hashCode();

    public DoctorVisitPlanApproveTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void approve(ApprovePlanDTO plan) {
        Call<BaseApproveResponse> call = ApiFactory.createPharmaApi(context)
                .create(DoctorVisitPlanApi.class).approveDoctorVisitPlan(plan);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    if (response.body().getData() == null || !Boolean.TRUE.equals(response.body().getData().getSuccess())) {
                        throw new MissingFieldException(taskName, "Data");
                    }
                    if (listener != null) listener.onResult(new TaskResult(plan, taskId));
                } catch (Exception ex) {
                    UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
                    if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        });
    }
}
