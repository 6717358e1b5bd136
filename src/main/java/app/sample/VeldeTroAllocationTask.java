/*
 * Lists the allocations for the stored user id that are still pending approval, one page at a
 * time, optionally limited to one month and year. execute builds the search criteria from the base
 * task's paging fields and the optional date filter, then enqueues the call. handleResponse
 * validates the reply, calls updatePaging and sends the whole data object to the listener under
 * requestTag. Transport failures and rejected replies produce an EmptyResult instead.
 */
package app.sample;

import android.content.Context;

import app.api.VeldeTroApi;
import app.filter.TimestampModel;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VeldeTroAllocationListResponse;
import com.dalveno.generic.response.VeldeTroAllocationListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import enums.ApprovalStatus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VeldeTroAllocationTask extends BaseTask {
    public static Integer requestTag = VeldeTroAllocationTask.class.getName().hashCode();
    /**
     * Optional. When it is null or holds no timestamp, the request carries no month or year.
     */
    private TimestampModel dateFilter;

    public VeldeTroAllocationTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setDateFilter(TimestampModel dateFilter) {
        this.dateFilter = dateFilter;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        VeldeTroApi service = retrofit.create(VeldeTroApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        criteria.setUserId(UserPrefs.getUserId(context));
        // Only allocations whose approval status is pending are requested.
        criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");
        if (dateFilter != null && dateFilter.getTimestamp() != null) {
            // Calendar.MONTH counts from zero, so a timestamp in March yields 2 + 1 = 3. The year
            // is passed unchanged.
            criteria.setMonth(dateFilter.getTimestamp().get(Calendar.MONTH) + 1);
            criteria.setYear(dateFilter.getTimestamp().get(Calendar.YEAR));
        }

        Call<VeldeTroAllocationListResponse> apiCall = service.listVeldeTroAllocations(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<VeldeTroAllocationListResponse>(context) {
            @Override
            public void onSuccess(Response<VeldeTroAllocationListResponse> response) {
                VeldeTroAllocationTask.this.hideProgress();
                VeldeTroAllocationTask.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                VeldeTroAllocationTask.this.hideProgress();
                if (VeldeTroAllocationTask.this.listener != null) {
                    VeldeTroAllocationTask.this.listener.onResult(new TaskResult(new EmptyResult(), VeldeTroAllocationTask.requestTag));
                }
            }
        });
    }

    private void handleResponse(VeldeTroAllocationListResponse response) {
        try {
            checkResponse(response);
            VeldeTroAllocationListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }

            // updatePaging runs only after both null checks pass, so a rejected reply never
            // reaches it.
            updatePaging(data);
            if (listener != null) {
                // The whole data object is sent, not just its content list.
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
