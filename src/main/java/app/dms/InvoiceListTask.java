/*
 * Fetches one page of invoices from the business API, filtered by chemist and optionally by date
 * range, division and status. Callers set chemistId and filter, then call execute. execute builds
 * an InvoiceSearchCriteria from those fields and the inherited pageNumber and recordsPerPage, then
 * enqueues the call. On success, handleListResponse validates the body, passes its data to
 * updatePaging and then gives the invoice list to the listener; every other outcome reports an
 * EmptyResult.
 */
package app.dms;

import android.content.Context;

import app.util.DateUtils;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceListResponse;
import com.dalveno.generic.response.InvoiceListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

import app.menu.ApiFactory;

import app.api.InvoiceApi;

import app.exception.MissingFieldException;

import app.filter.QueryDateDivisionFilter;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvoiceListTask extends BaseTask {
    public static Integer requestTag = InvoiceListTask.class.getName().hashCode();
    /**
     * Optional. When null, execute sends no date, division or status criteria, only chemistId and
     * paging.
     */
    private QueryDateDivisionFilter filter;
    private Long chemistId;

    public InvoiceListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleListResponse(InvoiceListResponse body) {
        try {
            checkResponse(body);
            InvoiceListResponseData data = body.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<InvoiceListDto> invoiceList = data.getList();
            if (invoiceList == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Paging state is updated from this page's data before the listener runs, so code
            // reacting to the result already sees whatever updatePaging set.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(invoiceList, requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * Both setters only store the value. execute reads these fields when it runs, so set them
     * before each execute call; a null chemistId is sent as null.
     */
    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(QueryDateDivisionFilter filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createBizApi(context);
        InvoiceApi api = retrofit.create(InvoiceApi.class);
        InvoiceSearchCriteria criteria = new InvoiceSearchCriteria();
        criteria.setChemistId(chemistId);
        if (filter != null){
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getDivision() != null) {
                // Only the selected division's id is sent, wrapped as a one-element market filter
                // list.
                criteria.setMarketFilters(Collections.singletonList(filter.getDivision().getId()));
            }
            // A null query or the literal "ALL" leaves the status filter unset. For example, "ALL"
            // sends no status filter, while any other non-null value is copied into the criteria
            // unchanged.
            if (filter.getQuery() != null && !CommonUtils.isEqual(filter.getQuery(), "ALL")) {
                criteria.setStatusFilter(filter.getQuery());
            }
        }
        // pageNumber and recordsPerPage come from BaseTask, so the page requested depends on its
        // paging state at the moment execute runs.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);

        Call<InvoiceListResponse> call = api.listInvoices(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InvoiceListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<InvoiceListResponse> response) {
                hideProgress();
                handleListResponse(response.body());

            }
        });
    }
}
