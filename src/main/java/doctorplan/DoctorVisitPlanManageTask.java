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

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends one whole doctor visit plan through doctorVisitPlan/manage; the listener gets the plan back
 * when the server confirms, else an EmptyResult.
 */
public class DoctorVisitPlanManageTask extends BaseTask {

    public static Integer taskId = DoctorVisitPlanManageTask.class.getName().hashCode();

    public DoctorVisitPlanManageTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void manage(DoctorVisitPlanDTO plan) {
        Call<BaseSuccessResponse> call = ApiFactory.createPharmaApi(context)
                .create(DoctorVisitPlanApi.class).manageDoctorVisitPlan(plan);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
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
