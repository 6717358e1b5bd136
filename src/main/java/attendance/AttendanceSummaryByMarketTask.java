/*
 * Turns an optional filter into search criteria, posts them asynchronously with progress shown,
 * and passes the summary rows to the listener. Without a filter the criteria go out empty. A reply
 * without data or without a content list is treated as an error: a rejected reply shows an error
 * dialog with the exception's message before the EmptyResult is delivered, while a transport
 * failure only delivers the EmptyResult.
 */
package attendance;

import android.content.Context;

import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

import app.api.AttendanceApi;
import app.exception.MissingFieldException;
import app.filter.ScheduleModel;
import app.menu.ApiFactory;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the attendance summary by market through attendance/summaryByMarket and hands the
 * listener the rows. The filter is the one AttendanceSummaryFilterDialog fills: createdDate is the
 * start, fromDate the end of the range and status the market.
 */
public class AttendanceSummaryByMarketTask extends BaseTask {

    public static Integer requestTag = AttendanceSummaryByMarketTask.class.getName().hashCode();

    /**
     * Null means no date range or market is sent.
     */
    private ScheduleModel filter;

    public AttendanceSummaryByMarketTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setFilter(ScheduleModel filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        // A Retrofit instance is created from the context on each execute.
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (filter != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getCreatedDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getFromDate()));
            if (filter.getStatus() != null) {
                // Only one market can be chosen, so the market id list has a single entry: the id
                // of the filter's status item.
                criteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
        }
        AttendanceApi api = retrofit.create(AttendanceApi.class);
        Call<AttendanceSummaryByMarketListResponse> call = api.getAttendanceSummaryByMarket(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AttendanceSummaryByMarketListResponse>(context) {
            @Override
            public void onSuccess(Response<AttendanceSummaryByMarketListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        });
    }

    private void handleResponse(AttendanceSummaryByMarketListResponse response) {
        try {
            checkResponse(response);
            AttendanceSummaryByMarketListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<AttendanceSummaryByMarketDTO> summaries = data.getContent();
            // A null list is refused here instead of being delivered, so a listener that receives
            // a List gets a non-null one; an empty list is still delivered.
            if (summaries == null) throw new MissingFieldException(taskName, "List");
            if (listener != null) listener.onResult(new TaskResult<>(summaries, requestTag));
        } catch (Exception ex) {
            // The dialog is shown before the listener is notified, using the context the task was
            // given.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
