/*
 * Loads one page of doctor visit counts grouped by doctor and delivers it to the listener. A
 * caller may set a filter and then call execute. execute turns paging and filter values into a
 * SearchCriteriaDTO and sends it to the pharma API. The reply is checked by handleSummaryResponse.
 * On every path shown here, the listener gets one TaskResult per call: either the data or an
 * EmptyResult, so a screen can stop waiting even when loading fails.
 */
package app.visit2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;

import app.filter.RentalModel;
import app.menu.ApiFactory;
import app.api.DoctorVisitApi;
import app.util.DateUtils;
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

public class DoctorVisitSummaryByDoctorTask extends BaseTask {

    /**
     * The hash of the class name gives a fixed code that marks results from this task among others
     * sharing one listener.
     */
    public static Integer requestCode = DoctorVisitSummaryByDoctorTask.class.getName().hashCode();
    /**
     * Optional. It is read only when execute builds the request, so a filter set later applies
     * only to the next call.
     */
    private RentalModel filter;

    public DoctorVisitSummaryByDoctorTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Needs both a data block and its content list. If either is missing, an error dialog is shown
     * and an EmptyResult is still delivered, so the listener hears back on failure too.
     */
    private void handleSummaryResponse(DoctorVisitSummaryByDoctorResponse response) {
        try {
            checkResponse(response);
            DoctorVisitSummaryByDoctorResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestCode));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    public void setFilter(RentalModel filter) {
        this.filter = filter;
    }

    /**
     * Method which will perform the tasks
     */
    @Override
    public void execute() {
        // Paging comes from the inherited pageNumber and recordsPerPage fields, so they must be
        // set before execute.
        Retrofit api = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        // Without a filter, no dates or markets are sent. With one, its name becomes the approve
        // filter and both dates are formatted. A status whose id is 7 becomes the market list [7].
        if (filter != null) {
            dto.setApproveFilter(filter.getName());
            dto.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            dto.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getStatus() != null) {
                dto.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
        }
        // Asks for each row's id, the doctor's id and name, and the visit count.
        dto.setResponseFields("Id,Doctor(Id,Name),VisitCount");
        Call<DoctorVisitSummaryByDoctorResponse> call = api.create(DoctorVisitApi.class).
                getDoctorVisitSummaryByDoctor(
                dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorVisitSummaryByDoctorResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<DoctorVisitSummaryByDoctorResponse> response) {
                hideProgress();
                handleSummaryResponse(response.body());
            }
        });
    }
}
