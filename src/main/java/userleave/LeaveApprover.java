/*
 * Sends an approve or disapprove decision for one leave by id and reports it to a TaskListener.
 * approve records the flag, builds the request, shows progress and enqueues the call; the callback
 * hides progress and passes the body to handleResponse. When the server reports success, the
 * listener gets back the flag that was sent. When the call fails or the response is rejected, it
 * gets an EmptyResult instead.
 */
package userleave;

import android.content.Context;

import app.api.UserLeaveApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeaveApprover extends BaseTask {

    public static Integer requestKey;
    /**
     * Kept between approve and handleResponse so the result can echo the decision; a second
     * approve on the same instance before the first reply overwrites it.
     */
    private Boolean approved;

    static {
        requestKey = LeaveApprover.class.getName().hashCode();
    }

    public LeaveApprover(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            boolean success = data.getSuccess();
            // A reply with success false is treated like a missing field, so the user sees an
            // error dialog and the listener gets an EmptyResult instead of the flag.
            if (!success) throw new MissingFieldException(taskName, "Details");
            if (listener != null) listener.onResult(new TaskResult(approved, requestKey));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(
                    context,
                    R.string.dialog_title_error,
                    e.getMessage()
            );
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
        }
    }

    /**
     * The result carries the approved argument, not a value read from the reply; the reply only
     * decides between that flag and an EmptyResult.
     */
    public void approve(Long id, Boolean approved) {
        this.approved = approved;
        // RETROFIT
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // DTO
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        // API
        UserLeaveApi api = retrofit.create(UserLeaveApi.class);
        // API CALL
        Call<BaseApproveResponse> call = api.approveUserLeave(dto);
        // ENQUEUE
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
