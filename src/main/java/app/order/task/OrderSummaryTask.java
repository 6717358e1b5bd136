/*
 * Each load method builds the same criteria from the current filter and chemist id, creates an
 * OrderApi through ApiFactory, and passes the call to send, which registers and enqueues it. The
 * function passed with each call pulls that reply's data out. The listener receives the data
 * tagged with that load's key, so one listener can tell the three replies apart. Set the filter
 * and chemist id before a load, because criteria reads them at call time.
 */
package app.order.task;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByOrderAmountResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.function.Function;

import app.api.OrderApi;
import app.exception.MissingFieldException;
import app.filter.QueryTwoDateFilter;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The order summaries of the pharma service for the filter's dates (and one chemist where set):
 * by chemist and by product (the rows, under {@link #byChemistKey} and {@link #byProductKey}) and
 * by order amount (the totals, under {@link #byOrderAmountKey}).
 */
public class OrderSummaryTask extends BaseTask {

    /**
     * The hashCode of the class name plus a suffix, computed once when the class loads. Each
     * TaskResult carries one of these keys, so a listener can check which summary arrived.
     */
    public static Integer byChemistKey = (OrderSummaryTask.class.getName() + "ByChemist").hashCode();
    public static Integer byProductKey = (OrderSummaryTask.class.getName() + "ByProduct").hashCode();
    public static Integer byOrderAmountKey = (OrderSummaryTask.class.getName() + "ByOrderAmount").hashCode();

    /**
     * When null, both dates are left unset in the criteria.
     */
    private QueryTwoDateFilter filter;
    /**
     * Copied into the criteria as is, including null.
     */
    private Long chemistId;

    public OrderSummaryTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setFilter(QueryTwoDateFilter filter) {
        this.filter = filter;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void loadByChemist() {
        send(api().summaryByChemist(criteria()), byChemistKey, OrderSummaryByChemistResponse::getData);
    }

    public void loadByProduct() {
        send(api().summaryByProduct(criteria()), byProductKey, OrderSummaryByProductResponse::getData);
    }

    public void loadByOrderAmount() {
        send(api().summaryByOrderAmount(criteria()), byOrderAmountKey, OrderSummaryByOrderAmountResponse::getData);
    }

    private OrderApi api() {
        // A fresh OrderApi is created for every load.
        return ApiFactory.createPharmaApi(context).create(OrderApi.class);
    }

    private SearchCriteriaDTO criteria() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Active is set to TRUE on every request.
        criteria.setActive(Boolean.TRUE);
        criteria.setChemistId(chemistId);
        if (filter != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
        }
        return criteria;
    }

    /** Enqueues the call; the listener gets the reply's data under the key, or an EmptyResult. */
    private <T extends BaseResponse> void send(Call<T> call, Integer key, Function<T, Object> data) {
        // Progress is shown before enqueue and hidden first in both callbacks, so every path
        // clears it.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<T>(context) {
            @Override
            public void onSuccess(Response<T> response) {
                hideProgress();
                try {
                    // Any exception from checkResponse or from the data getter (a null body
                    // included) falls to the catch below.
                    checkResponse(response.body());
                    Object result = data.apply(response.body());
                    // A reply without data counts as an error, so the listener never receives a
                    // null result.
                    if (result == null) throw new MissingFieldException(taskName, "Data");
                    if (listener != null) listener.onResult(new TaskResult(result, key));
                } catch (Exception ex) {
                    // The dialog shows the exception's message. The listener still gets an
                    // EmptyResult under the same key, so it hears back once per load.
                    UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
                    if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), key));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed call shows no dialog here and only sends an EmptyResult under the
                // load's key.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), key));
            }
        });
    }
}
