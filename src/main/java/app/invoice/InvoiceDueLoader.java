/*
 * Loads invoice and due records per user from the biz API, optionally narrowed by a date and id
 * filter, and reports them to a TaskListener. The caller sets the filter and then calls execute.
 * execute copies the filter into an InvoiceAndDueByUserCriteria, shows progress, registers the
 * call and enqueues it. The callback hides progress and passes the body to handleInvoiceList. That
 * handler delivers the record list, or shows an error dialog and delivers an EmptyResult, always
 * tagged with requestCode.
 */
package app.invoice;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.InvoiceAndDueReportApi;
import app.exception.MissingFieldException;
import app.filter.DateMarketFilter;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvoiceDueLoader extends BaseTask {

    // REGION ATTRIBUTES
    public static Integer requestCode = InvoiceDueLoader.class.getName().hashCode();

    /**
     * Optional, and null until setFilter is called. execute reads it only while it builds the
     * criteria.
     */
    private DateMarketFilter filter;
    // ENDREGION

    public InvoiceDueLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    // REGION PRIVATE METHODES
    private void handleInvoiceList(InvoiceAndDueListByUserResponse response) {
        // Exceptions from checkResponse, from a null body, or from the two missing-field checks
        // all end in the catch.
        try {
            checkResponse(response);
            InvoiceAndDueListByUserResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            List<InvoiceAndDueByUserDto> dataList = responseData.getContent();
            // A null content list counts as an error, while an empty list is passed on as a valid
            // result.
            if (dataList == null) throw new MissingFieldException(taskName, "Details");
            // RETURN RESULT TO LISTENER
            if (listener != null) {
                // The listener receives the raw DTO list with no paging wrapper.
                listener.onResult(new TaskResult(dataList, requestCode));
            }
        } catch (Exception ex) {
            // An exception thrown by the listener inside the try is also caught here, which leads
            // to a second, empty result.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
    // ENDREGION

    // REGION SETTERS
    public void setFilter(DateMarketFilter filter) {
        // Call this before execute, because the criteria are built from whatever filter is stored
        // when execute runs. A change made later affects only the next execute.
        this.filter = filter;
    }
    // ENDREGION

    @Override
    public void execute() {
        // CREATE API
        Retrofit retrofit = ApiFactory.createBizApi(context);
        // CREATE SERVICE
        InvoiceAndDueReportApi service = retrofit.create(InvoiceAndDueReportApi.class);
        // CREATE FILTER
        InvoiceAndDueByUserCriteria criteria = new InvoiceAndDueByUserCriteria();
        // With no filter, the criteria are sent exactly as constructed, with no dates and no id
        // lists set.
        if (filter != null) {
            // Both dates go through the same DateUtils.formatDate, so the two ends of the range
            // share one string format.
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            criteria.setRoleIdList(filter.getMarketIds());
            criteria.setMarketIdList(filter.getProductIds());
        }
        // CALL ASYNCHRONOUS API
        Call<InvoiceAndDueListByUserResponse> call = service.searchInvoiceAndDueByUser(criteria);
        // Progress is shown before enqueueing, and both callbacks hide it before doing anything
        // else.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InvoiceAndDueListByUserResponse>(context) {
            @Override
            public void onSuccess(Response<InvoiceAndDueListByUserResponse> apiResponse) {
                hideProgress();
                InvoiceAndDueListByUserResponse response = apiResponse.body();
                handleInvoiceList(response);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // A failed call delivers only an EmptyResult under this task's requestCode.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
