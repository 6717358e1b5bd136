/*
 * Fetches one leave record by id and returns it to a TaskListener. loadDetails shows progress and
 * enqueues the call; the callback hides progress and passes the body to handleResponse, which
 * hands over the single UserLeaveDTO tagged with requestKey. A failed call, a rejected response,
 * or a missing data block or record yields an EmptyResult instead, the last cases also with an
 * error dialog.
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
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserLeaveDetailsLoader extends BaseTask {

    public static Integer requestKey;

    static {
        requestKey = UserLeaveDetailsLoader.class.getName().hashCode();
    }

    public UserLeaveDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(UserLeaveDetailsResponse response) {
        try {
            checkResponse(response);
            UserLeaveDetailsResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            UserLeaveDTO dto = data.getUserLeave();
            // A data block with no leave record is reported as a missing Details field rather than
            // passed on, so a TaskResult from this path never carries a null DTO.
            if (dto == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) listener.onResult(new TaskResult(dto, requestKey));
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
     * The id goes to fetchUserLeave unchecked; whatever the reply then holds is vetted in
     * handleResponse.
     */
    public void loadDetails(Long leaveId) {
        // RETROFIT
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // API
        UserLeaveApi api = retrofit.create(UserLeaveApi.class);
        // API CALL
        Call<UserLeaveDetailsResponse> call = api.fetchUserLeave(leaveId);
        // ENQUEUE
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserLeaveDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }

            @Override
            public void onSuccess(Response<UserLeaveDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
