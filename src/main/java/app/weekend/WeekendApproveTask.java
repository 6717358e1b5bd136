/*
 * Sends an approve or disapprove decision for one weekend request and reports the decision back to
 * a listener. approveWeekendRequest stores the decision in a field and sends the id and flag in an
 * ApproveDisapproveDTO. Once the server confirms success, the response handler returns that stored
 * flag. A missing data block, a false success flag or a rejected response shows an error dialog
 * and reports an EmptyResult, as a network failure also does.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class WeekendApproveTask extends BaseTask {
    public static Integer taskId = WeekendApproveTask.class.getName().hashCode();
    /**
     * Set at the start of each request and read when its response is handled, because the response
     * carries only a success flag.
     */
    private Boolean approved;

    public WeekendApproveTask(Context context, TaskListener listener) {
        super(context,listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName,"Data");
            boolean success = data.getSuccess();
            // A refusal from the server is raised as MissingFieldException with "Details" and
            // takes the same error path as missing data.
            if (!success) throw new MissingFieldException(taskName,"Details");
            // Example: a successful approveWeekendRequest(id, false) reports false, so the
            // listener learns which decision was applied.
            if (this.listener != null) this.listener.onResult(new TaskResult(approved, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) this.listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    public void approveWeekendRequest(Long id, Boolean approve) {
        this.approved = approve;
        Retrofit api = ApiFactory.createPharmaApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approve);
        final Call<BaseApproveResponse> call = api.create(WeekendApi.class).approveWeekendRequest(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });
    }
}
