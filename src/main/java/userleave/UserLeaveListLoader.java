/*
 * Loads one page of leave requests, either the user's own or their subordinates', and passes it to
 * a TaskListener. Configure it with setFilter and setViewMode, then call execute, which puts the
 * inherited page number and page size into the criteria. On a good reply, updatePaging is given
 * the data block before the list is returned. Failures and rejected responses give an EmptyResult
 * tagged with requestKey, the latter with an error dialog.
 */
package userleave;

import android.content.Context;

import app.api.UserLeaveApi;
import app.exception.MissingFieldException;
import app.filter.QueryDateProductFilter;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.response.UserLeaveListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserLeaveListLoader extends BaseTask {

    public static Integer requestKey;

    static {
        requestKey = UserLeaveListLoader.class.getName().hashCode();
    }

    /**
     * Optional; when null the request carries no approval, date or role criteria.
     */
    private QueryDateProductFilter filter;
    /**
     * Stays 0 until setViewMode is called, and 0 selects the user's own leaves.
     */
    private int viewMode;

    public UserLeaveListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Paging is updated only after both the data block and its list are present, and before the
     * listener gets the list; any failure skips it and sends an EmptyResult.
     */
    private void handleResponse(UserLeaveListResponse response) {
        try {
            checkResponse(response);
            // DATA
            UserLeaveListResponseData data = response.getData();
            // CHECK
            if (data == null) throw new MissingFieldException(taskName, "Data");
            // LIST
            List<UserLeaveDTO> dtoList = data.getContent();
            // CHECK
            if (dtoList == null) throw new MissingFieldException(taskName, "Details");
            // UPDATE PAGINATION
            updatePaging(data);
            // RETURN LIST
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

    public void setFilter(QueryDateProductFilter filter) {
        this.filter = filter;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void execute() {
        // RETROFIT
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // API
        UserLeaveApi api = retrofit.create(UserLeaveApi.class);
        // CRITERIA
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            // The filter's query text is sent as the approval filter, and the id of its product,
            // when set, as the user role id.
            String approveFilter = filter.getQuery();
            dto.setApproveFilter(approveFilter);
            dto.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getProduct() != null) {
                dto.setUserRoleId(filter.getProduct().getId());
            }
        }
        // view modes 4 and 5 list subordinates' leaves, all others the own ones
        if(viewMode == 4 || viewMode == 5) {
            dto.setSubOrdinatesOnly(true);
        } else {
            // Every other view mode, e.g. the default 0, limits the list to the stored user id
            // rather than to subordinates.
            dto.setUserId(UserPrefs.getUserId(context));
        }
        // Descending order is only requested; the list is passed on in whatever order the reply
        // holds, with no sorting here.
        dto.setSortOrder("desc");
        dto.setResponseFields("Id,CreatedAt,IsApproved,ApprovalList(Id),User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),LeaveType(Id,Name),FromDate,ToDate,Note");
        // call
        Call<UserLeaveListResponse> call = api.listUserLeaves(dto);
        // ENQUEUE
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserLeaveListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }

            @Override
            public void onSuccess(Response<UserLeaveListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
