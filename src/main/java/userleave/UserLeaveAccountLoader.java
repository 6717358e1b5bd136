/*
 * Loads the signed-in user's active leave accounts for the current year and passes the list to a
 * TaskListener. execute builds the criteria from the stored user id and the device's current year,
 * shows progress and enqueues the call; the callback hides progress and hands the body to
 * handleResponse. The listener receives the list tagged with requestKey, or an EmptyResult after a
 * call failure or a rejected response.
 */
package userleave;

import android.content.Context;

import app.api.UserLeaveAccountApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.LeaveAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;
import com.dalveno.generic.response.UserLeaveAccountListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserLeaveAccountLoader extends BaseTask {

    public static Integer requestKey;

    static {
        requestKey = UserLeaveAccountLoader.class.getName().hashCode();
    }

    public UserLeaveAccountLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * A null body that gets past checkResponse throws NullPointerException at getData, which the
     * catch handles like any other failure: a dialog with the message, then an EmptyResult.
     */
    private void handleResponse(UserLeaveAccountListResponse response) {
        try {
            checkResponse(response);
            // DATA
            UserLeaveAccountListResponseData data = response.getData();
            // CHECK
            if (data == null) throw new MissingFieldException(taskName, "Data");
            // LIST
            List<LeaveAccountDTO> dtoList = data.getContent();
            // CHECK
            if (dtoList == null) throw new MissingFieldException(taskName, "List");
            // RETURN RESULT
            if (listener != null) listener.onResult(new TaskResult(dtoList, requestKey));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(
                    context,
                    R.string.dialog_title_error,
                    e.getMessage()
            );
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
        }
    }

    @Override
    public void execute() {
        // RETROFIT
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // API
        UserLeaveAccountApi api = retrofit.create(UserLeaveAccountApi.class);
        // CRITERIA
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setUserId(UserPrefs.getUserId(context));
        // Taken from the device clock in its default time zone, so the year asked for follows the
        // device's date and zone settings.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        dto.setYear(currentYear);
        // API call
        Call<UserLeaveAccountListResponse> call = api.listUserLeaveAccounts(dto);
        // ENQUEUE
        showProgress();
        addCall(call);
        // Both callback branches call hideProgress first, so the indicator shown above is cleared
        // whether the call fails or succeeds.
        call.enqueue(new ApiCallback<UserLeaveAccountListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }

            @Override
            public void onSuccess(Response<UserLeaveAccountListResponse> response) {
                hideProgress();
                // The body may be null here; handleResponse turns that into an error dialog and an
                // EmptyResult rather than letting it escape.
                handleResponse(response.body());
            }
        });
    }
}
