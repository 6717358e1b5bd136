/*
 * Submits a new leave request and reports the id the server assigns. save sends the given DTO
 * through addUserLeave, showing progress until the callback runs; handleResponse then gives the
 * listener the new id tagged with requestKey. A failed call, a rejected response, or a reply
 * without data or id yields an EmptyResult, with an error dialog in the last two cases.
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

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserLeaveSaver extends BaseTask {

    public static Integer requestKey;

    static {
        requestKey = UserLeaveSaver.class.getName().hashCode();
    }

    public UserLeaveSaver(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            Long leaveId = data.getId();
            // A reply without an id counts as a failure, so a TaskResult carrying a Long from this
            // class always follows a reply that held an id.
            if (leaveId == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) listener.onResult(new TaskResult(leaveId, requestKey));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(
                    context,
                    R.string.dialog_title_error,
                    e.getMessage()
            );
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
        }
    }

    public void save(UserLeaveDTO userLeave) {
        // RETROFIT
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // API
        UserLeaveApi api = retrofit.create(UserLeaveApi.class);
        // DTO
        UserLeaveDTO dto = userLeave;
        // A null argument is replaced by an empty DTO, so a request is still sent and the listener
        // still gets a result.
        if (userLeave == null) {
            dto = new UserLeaveDTO();
        }
        // API CALL
        Call<BaseAddResponse> call = api.addUserLeave(dto);
        // ENQUEUE
        showProgress();
        // Progress is shown before enqueue and hidden first in both callback branches, so it
        // clears whichever way the call ends.
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
