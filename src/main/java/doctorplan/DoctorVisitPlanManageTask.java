/*
 * Each public operation builds a call from a fresh pharma API. It passes that call to send with
 * three things: a test for the success flag, the object to echo back, and the tag to report under.
 * send shows progress, queues the call, and in every callback hides progress first. Then, when a
 * listener is set, it reports either the sent object or an EmptyResult. Both operations share this
 * one path, so dialog and result behaviour stay identical between plan writes and approvals.
 */
package doctorplan;

import android.content.Context;

import java.util.function.Function;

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
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The doctor visit plan writes: one whole plan through doctorVisitPlan/manage (result under taskId)
 * and the approval of one user's month through doctorVisitPlan/approve (under approveTaskId). The
 * listener gets the sent object back when the server confirms, else an EmptyResult.
 */
public class DoctorVisitPlanManageTask extends BaseTask {

    public static Integer taskId = DoctorVisitPlanManageTask.class.getName().hashCode();
    /**
     * Hashed from the class name plus a suffix, so approvals report under a different string's
     * hash than manage.
     */
    public static Integer approveTaskId = (DoctorVisitPlanManageTask.class.getName() + ".approve").hashCode();

    public DoctorVisitPlanManageTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void manage(DoctorVisitPlanDTO plan) {
        // A missing data block maps to null, which send treats the same as a false success flag.
        send(ApiFactory.createPharmaApi(context).create(DoctorVisitPlanApi.class).manageDoctorVisitPlan(plan),
                response -> response.getData() != null ? response.getData().getSuccess() : null, plan, taskId);
    }

    public void approve(ApprovePlanDTO approval) {
        send(ApiFactory.createPharmaApi(context).create(DoctorVisitPlanApi.class).approveDoctorVisitPlan(approval),
                response -> response.getData() != null ? response.getData().getSuccess() : null, approval, approveTaskId);
    }

    /**
     * The call counts only when success returns Boolean.TRUE; null or FALSE throws
     * MissingFieldException with "Data" and ends in the error dialog. On success the listener
     * receives sent exactly as passed in, not anything read from the reply.
     */
    private <T extends BaseResponse> void send(Call<T> call, Function<T, Boolean> success, Object sent, Integer tag) {
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<T>(context) {
            @Override
            public void onSuccess(Response<T> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    if (!Boolean.TRUE.equals(success.apply(response.body()))) {
                        throw new MissingFieldException(taskName, "Data");
                    }
                    if (listener != null) listener.onResult(new TaskResult(sent, tag));
                } catch (Exception ex) {
                    UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
                    if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), tag));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Transport failures report an EmptyResult without any dialog.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
        });
    }
}
