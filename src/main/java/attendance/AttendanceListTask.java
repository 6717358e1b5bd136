/*
 * Collects its search options through setters and turns them into one SearchCriteriaDTO at execute
 * time, together with the base task's page number and page size, then posts the search
 * asynchronously while progress is shown. The reply is checked, its paging data is handed to the
 * base task through updatePaging, and the records are delivered either as a bare list or, when
 * paged, inside a PagedResult that also carries the user type. Each failure path ends in an
 * EmptyResult under the same tag.
 */
package attendance;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;

import java.util.Calendar;
import java.util.List;

import app.api.AttendanceApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.model.PagedResult;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches attendance records between two dates: the user's own (mode 1) or, for user type 4,
 * those of the subordinates, optionally in one approval status. The list reaches the listener
 * under requestTag, wrapped in a PagedResult when paged; a failure gives an EmptyResult.
 */
public class AttendanceListTask extends BaseTask {
    public static Integer requestTag = AttendanceListTask.class.getName().hashCode();

    /**
     * A value of 1 limits the search to the current user's id; any other value leaves the user
     * unset.
     */
    private int mode;
    /**
     * A value of 4 asks for subordinates only; the value is also copied into a PagedResult.
     */
    private int userType;
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Sent unchanged as the approval filter, null included.
     */
    private String status;
    private boolean paged;

    public AttendanceListTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPaged(boolean paged) {
        this.paged = paged;
    }

    private SearchCriteriaDTO buildCriteria() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Mode and user type are checked independently, so mode 1 with user type 4 sends both the
        // user's id and the subordinates-only flag.
        if (mode == 1) {
            criteria.setUserId(UserPrefs.getUserId(context));
        }
        if (userType == 4) {
            criteria.setSubOrdinatesOnly(true);
        }
        // A date that was never set leaves that criteria field unset.
        if (fromDate != null) {
            criteria.setFromDate(DateUtils.formatDate(fromDate));
        }
        if (toDate != null) {
            criteria.setToDate(DateUtils.formatDate(toDate));
        }
        criteria.setApproveFilter(status);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        return criteria;
    }

    private void handleResponse(AttendanceListResponse response) {
        try {
            checkResponse(response);
            AttendanceListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Paging data goes to the base task before the list is delivered. A null content list
            // is passed on as is: bare, it reaches the listener as null data; paged, it sits
            // inside the PagedResult.
            updatePaging(data);
            List<UserAttendanceDTO> attendances = data.getContent();
            Object result = attendances;
            if (paged) {
                PagedResult pagedResult = new PagedResult();
                pagedResult.setUserType(userType);
                pagedResult.setItems(attendances);
                result = pagedResult;
            }
            if (listener != null) {
                listener.onResult(new TaskResult(result, requestTag));
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * Criteria are built when this runs, so each setter has to be called before execute.
     */
    @Override
    public void execute() {
        Call<AttendanceListResponse> call = ApiFactory.createPharmaApi(context)
                .create(AttendanceApi.class).searchAttendances(buildCriteria());
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AttendanceListResponse>(context) {
            @Override
            public void onSuccess(Response<AttendanceListResponse> response) {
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
