/*
 * Requests a usage report for the stored user id, listing products with their allocated, used and
 * remaining quantities. It works one page at a time and is optionally limited to a single month
 * and year. execute builds the criteria from the base task's paging fields and the optional
 * created-date filter, then enqueues the call. handleResponse checks the reply and passes the
 * whole data object to the listener under requestTag, or an EmptyResult on any failure.
 */
package app.sample;

import android.content.Context;

import app.api.VeldeTroApi;
import app.filter.CreatedDateModel;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VeldeTroUsageReportResponse;
import com.dalveno.generic.response.VeldeTroUsageReportResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VeldeTroUsageTask extends BaseTask {
    public static Integer requestTag = VeldeTroUsageTask.class.getName().hashCode();
    /**
     * Optional. When it is null or has no created date, month and year are left out of the
     * request.
     */
    private CreatedDateModel dateFilter;

    public VeldeTroUsageTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setDateFilter(CreatedDateModel dateFilter) {
        this.dateFilter = dateFilter;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        VeldeTroApi service = retrofit.create(VeldeTroApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setUserId(UserPrefs.getUserId(context));
        criteria.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Allocated,Used,Remaining");
        if (dateFilter != null && dateFilter.getCreatedDate() != null) {
            // Calendar.MONTH counts from zero, so a December date gives 11 + 1 = 12. The year is
            // taken as is.
            criteria.setMonth(dateFilter.getCreatedDate().get(Calendar.MONTH) + 1);
            criteria.setYear(dateFilter.getCreatedDate().get(Calendar.YEAR));
        }

        Call<VeldeTroUsageReportResponse> apiCall = service.getVeldeTroUsageReport(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<VeldeTroUsageReportResponse>(context) {
            @Override
            public void onSuccess(Response<VeldeTroUsageReportResponse> response) {
                VeldeTroUsageTask.this.hideProgress();
                VeldeTroUsageTask.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                VeldeTroUsageTask.this.hideProgress();
                if (VeldeTroUsageTask.this.listener != null) {
                    VeldeTroUsageTask.this.listener.onResult(new TaskResult(new EmptyResult(), VeldeTroUsageTask.requestTag));
                }
            }
        });
    }

    private void handleResponse(VeldeTroUsageReportResponse response) {
        try {
            checkResponse(response);
            VeldeTroUsageReportResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Content is only checked for presence, so an empty list passes. The reply is not
            // handed to updatePaging; the data object goes to the listener whole.
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "Details");
            }

            if (listener != null) {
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
