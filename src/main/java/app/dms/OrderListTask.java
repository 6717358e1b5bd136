/*
 * Fetches one page of orders for a chemist from the business API, with optional filters carried in
 * an InvoiceModel. Callers set chemistId and filter, then call execute. execute maps the filter's
 * fields onto an OrderSearchCriteriaDTO together with the inherited paging values and enqueues the
 * call. handleListResponse validates the body, updates paging from the data and passes the order
 * list to the listener. Failures and malformed responses report an EmptyResult, the latter after
 * an error dialog.
 */
package app.dms;

import android.content.Context;

import app.util.DateUtils;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.DmsOrderListResponse;
import com.dalveno.generic.response.DmsOrderListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

import app.menu.ApiFactory;

import app.api.DmsOrderApi;

import app.exception.MissingFieldException;

import app.filter.InvoiceModel;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OrderListTask extends BaseTask {
    public static Integer requestTag = OrderListTask.class.getName().hashCode();
    /**
     * Used as a filter holder. In execute, its dates, name, notes and status map to the date
     * range, status, approval and market criteria.
     */
    private InvoiceModel filter;
    private Long chemistId;

    public OrderListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleListResponse(DmsOrderListResponse body) {
        try {
            checkResponse(body);
            DmsOrderListResponseData data = body.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // The list is read from getContent here, not getList as in the invoice list task; an
            // empty list is passed on, only null is rejected.
            List<OrderListDto> orderList = data.getContent();
            if (orderList == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Paging is updated before the listener is called, and only when a list is present.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(orderList, requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * Both setters just store values that execute reads later, so call them before execute.
     */
    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(InvoiceModel filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createBizApi(context);
        DmsOrderApi api = retrofit.create(DmsOrderApi.class);
        OrderSearchCriteriaDTO criteria = new OrderSearchCriteriaDTO();
        criteria.setChemistId(chemistId);
        if (filter != null){
            // createdDate becomes the from date of the search and dueDate becomes the to date.
            criteria.setFromDate(DateUtils.formatDate(filter.getCreatedDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getDueDate()));
            // "ALL" means the filter is not applied
            if (!CommonUtils.isEqual(filter.getName(), "ALL")) {
                criteria.setStatusFilter(filter.getName());
            }
            // Same "ALL" rule as the status filter: notes equal to "ALL" leave the approval filter
            // unset, and other values are sent unchanged.
            if (!CommonUtils.isEqual(filter.getNotes(), "ALL")) {
                criteria.setApproveFilter(filter.getNotes());
            }
            // Only the id of the status object is sent, as a one-element market filter list.
            if (filter.getStatus() != null) {
                criteria.setMarketFilters(Collections.singletonList(filter.getStatus().getId()));
            }
        }
        // The inherited paging values decide which page is requested.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Call<DmsOrderListResponse> call = api.listOrders(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DmsOrderListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<DmsOrderListResponse> response) {
                hideProgress();
                handleListResponse(response.body());

            }
        });
    }
}
