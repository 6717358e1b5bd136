/*
 * Loads a page of tour plan records through ZaltaRoApi.getZaltaRoList and passes them to the task
 * listener. execute builds a SearchCriteriaDTO from the base task's paging fields, the user id and
 * an optional date filter chosen by filterType. It names the fields the server should return and
 * enqueues the call with progress shown. handleResponse validates the body and picks what to
 * report according to responseMode. When the server marks the page as last, it resets the task and
 * runs execute again. Failures reach the listener as an EmptyResult, after an error dialog when
 * found in the body.
 */
package app.zaltaro;

import android.content.Context;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZaltaRoListResponse;
import com.dalveno.generic.response.ZaltaRoListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;

import app.api.ZaltaRoApi;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.UiUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Tour plan list task
 * ==================
 */
public class ZaltaRoListTask extends BaseTask {

    public static Integer taskId = ZaltaRoListTask.class.getName().hashCode();

    /**
     * When null, the request uses the user id stored in UserPrefs.
     */
    private Long userId;
    private Calendar date;
    private int filterType;
    /**
     * Chooses the listener's result: 2 reports the whole response data, and any other value
     * reports only its content.
     */
    private int responseMode;

    public ZaltaRoListTask(Context context, TaskListener listener) {
        super(context, listener);
        responseMode = 0;
    }

    private void handleResponse(ZaltaRoListResponse response) {
        try {
            checkResponse(response);
            ZaltaRoListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Object details = responseData.getContent();
            if (details == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // initiate response based on response mode
            Object result = details;
            // Mode 2 passes the whole data object, which also carries the last-page flag read
            // below.
            if (responseMode == 2) result = responseData;
            // reload task if last record is fetched
            reloadIfLast(responseData);
            // success result
            if (listener != null) listener.onResult(new TaskResult(result, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), ZaltaRoListTask.taskId));
        }
    }

    /**
     * reload task if last record is fetched
     */
    private void reloadIfLast(ZaltaRoListResponseData responseData) {
        // Runs before the listener is called. execute only enqueues a new request, so the listener
        // still receives this response's result first, and a further result follows when the
        // reloaded request completes. reset, from the base task, runs before that request is
        // built.
        if (CommonUtils.isTrue(responseData.getLast())) {
            reset();
            execute();
        }
    }

    // region getters / setters
    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    // endregion
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setActive(Boolean.TRUE);
        // Paging values are fields of the base task, not of this class.
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordsPerPage);
        request.setUserId(userId == null ? UserPrefs.getUserId(context) : userId);
        // date filtering
        if (date != null) {
            // Types 0, 1 and 3 share the month-and-year branch. Calendar.MONTH counts from 0, so a
            // March date gives 2 and month 3 is sent. A type outside 0 to 4 sets no date fields,
            // and with no date set no type adds any.
            if (filterType == 1
                    || filterType == 3
                    || filterType == 0) {
                // filter by month and year
                request.setMonth(date.get(Calendar.MONTH) + 1);
                request.setYear(date.get(Calendar.YEAR));
            } else if (filterType == 2) {
                // filter by a single day
                request.setFromDate(DateUtils.formatDate(date));
                // From and to carry the same formatted day, giving a one-day range.
                request.setToDate(DateUtils.formatDate(date));
            } else if (filterType == 4) {
                // no date range
                request.setFromDate(null);
                request.setToDate(null);
            }
        }
        // select response fields
        request.setResponseFields("Id,TourDate,Market(Id,Name),TourType(Id,Name),Shift(Id,Name),TourPurpose(Id,Purpose),Note,IsApproved");
        // trigger request
        ZaltaRoApi api = retrofit.create(ZaltaRoApi.class);
        Call<ZaltaRoListResponse> call = api.getZaltaRoList(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ZaltaRoListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), ZaltaRoListTask.taskId));
            }

            @Override
            public void onSuccess(Response<ZaltaRoListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
