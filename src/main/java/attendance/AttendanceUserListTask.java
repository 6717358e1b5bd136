/*
 * Takes the report filter through setFilter, maps it onto search criteria at execute time together
 * with the base task's page number and page size, and posts the search asynchronously while
 * progress is shown. A checked reply delivers its content list to the listener. A rejected reply
 * or a transport failure delivers an EmptyResult instead, so a listener tells the two apart by the
 * type of the data.
 */
package attendance;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.AttendanceUserListResponseData;

import java.util.Collections;
import java.util.List;

import app.api.AttendanceApi;
import app.exception.MissingFieldException;
import app.filter.BookingModel;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists the users of the monthly attendance report (POST attendance/userList) for the report
 * filter: status, date range, market and user role. The user list reaches the listener under
 * requestTag; a failure gives an EmptyResult.
 */
public class AttendanceUserListTask extends BaseTask {
    public static Integer requestTag = AttendanceUserListTask.class.getName().hashCode();

    private BookingModel filter;

    public AttendanceUserListTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setFilter(BookingModel filter) {
        this.filter = filter;
    }

    private SearchCriteriaDTO buildCriteria() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Without a filter, only the paging values are sent.
        if (filter != null) {
            // The filter model's fields carry other meanings here: title holds the approval
            // filter, status the market and price the user role.
            criteria.setApproveFilter(filter.getTitle());
            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getStatus() != null) {
                // The single chosen market becomes a one-element list; market 7, for example,
                // gives [7].
                criteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
            if (filter.getPrice() != null) {
                criteria.setUserRoleId(filter.getPrice().getId());
            }
        }
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        return criteria;
    }

    private void handleResponse(AttendanceUserListResponse response) {
        try {
            checkResponse(response);
            AttendanceUserListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // The list is not checked for null, so a reply without content is delivered as null
            // data, which AttendanceMonthlyReportFragment ignores because it is not a List.
            List<UserDTO> users = data.getContent();
            if (listener != null) {
                listener.onResult(new TaskResult(users, requestTag));
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * Criteria are built when this runs, so setFilter has to be called first.
     */
    @Override
    public void execute() {
        Call<AttendanceUserListResponse> call = ApiFactory.createPharmaApi(context)
                .create(AttendanceApi.class).searchAttendanceUsers(buildCriteria());
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AttendanceUserListResponse>(context) {
            @Override
            public void onSuccess(Response<AttendanceUserListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }
}
