/*
 * Loads a list of weekend requests through BaseTask's execute entry point. Before execute,
 * setScope chooses between the user's own requests and subordinates' requests, and
 * setApproveFilter may add an approval filter name and year. execute builds a SearchCriteriaDTO
 * from these, enqueues the call and passes the returned list to the listener. Missing data or
 * content, a rejected response or a network failure each report an EmptyResult, and the handler
 * shows an error dialog for the first three.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.WeekendRequestListResponse;
import com.dalveno.generic.response.WeekendRequestListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.menu.ApiFactory;
import app.menu.UserPrefs;

import app.api.WeekendApi;

import app.filter.EventModel;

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

public class WeekendListTask extends BaseTask {
    public static Integer taskId = WeekendListTask.class.getName().hashCode();

    /**
     * Read only when execute runs, so it must be set before that call; the default 0 lists the
     * user's own requests.
     */
    private int scope = 0;
    /**
     * Optional; when null, no approval filter or year is sent.
     */
    private EventModel approveFilter;

    public WeekendListTask(Context context, TaskListener listener) {
        super(context,listener);
    }

    private void handleListResponse(WeekendRequestListResponse response) {
        try {
            checkResponse(response);
            WeekendRequestListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName,"Data");
            List<WeekendRequestDTO> value = data.getContent();
            // An empty list is a valid result and is passed on; only a null content field is an
            // error.
            if (value == null) throw new MissingFieldException(taskName,"Details");
            if (this.listener != null) this.listener.onResult(new TaskResult(value, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) this.listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }

    public void setApproveFilter(EventModel approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public void execute() {
        Retrofit api = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active requests are asked for, whatever the scope.
        criteria.setActive(true);
        // Scopes 1 and 2 list subordinates' requests, any other scope the current user's own
        if (scope == 1 || scope == 2) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            // The user id is read from stored preferences at the moment execute runs.
            criteria.setUserId(UserPrefs.getUserId(context));
        }
        if (approveFilter != null) {
            criteria.setApproveFilter(this.approveFilter.getName());
            Calendar calendar = this.approveFilter.getDate();
            // Without a date, only the filter name is sent; with one, only the calendar's year
            // field is used, and month and day are ignored.
            if (calendar != null) {
                criteria.setYear(calendar.get(Calendar.YEAR));
            }
            criteria.setApproveFilter(this.approveFilter.getName());
        }
        final Call<WeekendRequestListResponse> call = api.create(WeekendApi.class).listWeekendRequests(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<WeekendRequestListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }

            @Override
            public void onSuccess(Response<WeekendRequestListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}
