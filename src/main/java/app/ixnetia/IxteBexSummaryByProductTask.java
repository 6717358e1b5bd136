/*
 * Requests a per-product summary of active IxteBex records, each with a count and amount, and
 * passes the list to the listener as a TaskResult tagged with this task's eventId. The criteria
 * building and reply handling follow the same steps as the per-doctor summary, but the field
 * selection names the product and a different API method is used. An optional OfferModel narrows
 * the search by dates and one status. Any failure gives the listener an EmptyResult, and failed
 * validation also shows an error dialog.
 */
package app.ixnetia;

import android.content.Context;

import app.api.IxteBexApi;
import app.exception.MissingFieldException;
import app.filter.OfferModel;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexSummaryByProductResponse;
import com.dalveno.generic.response.IxteBexSummaryByProductResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

public class IxteBexSummaryByProductTask extends BaseTask {
    /**
     * Distinguishes this task's results from the other summary tasks' results; it is the class
     * name's String hash, the same on every run.
     */
    public static Integer eventId = IxteBexSummaryByProductTask.class.getName().hashCode();
    /**
     * Optional; with no filter only active records are requested, with no date or market limits.
     */
    private OfferModel filter;

    public IxteBexSummaryByProductTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Any exception in the try, from checkResponse, a null body, or null data or content, ends in
     * the catch, where the message is shown and an EmptyResult is still sent.
     */
    private void handleSummaryResponse(IxteBexSummaryByProductResponse response) {
        try {
            checkResponse(response);
            IxteBexSummaryByProductResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(this.taskName, "Data");
            List<IxteBexProductSummaryReportDTO> list = data.getContent();
            // Only null counts as missing; an empty product list is delivered as a normal result.
            if (list == null) throw new MissingFieldException(this.taskName, "Details");
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(list, eventId));
        } catch (Exception e) {
            // The dialog needs this.context to still be usable for showing a dialog.
            UiUtils.showOkDialogWithText(this.context, R.string.dialog_title_error, e.getMessage());
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
        }
    }

    /**
     * Fetches {@link IxteBexProductSummaryReportDTO}s summary
     */
    @Override
    public void execute() {
        // No doctor or product id is set, so every product the criteria match is summarised.
        Retrofit retrofit = ApiFactory.createPharmaApi(this.context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // apply filter
        if (this.filter != null) {
            // Both range bounds come from the filter through DateUtils.formatDate; the status
            // check below is separate and may be skipped.
            searchCriteria.setFromDate(DateUtils.formatDate(this.filter.getCreatedDate()));
            searchCriteria.setToDate(DateUtils.formatDate(this.filter.getFromDate()));
            if (this.filter.getStatus() != null) {
                // A status with id 12 becomes the market list [12]; a null status sends no market
                // list.
                searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getStatus().getId()));
            }
        }
        // Selects the id, the product's id, name and code, and the count and amount for each row.
        searchCriteria.setResponseFields("Id,Product(Id,Name,Code),Count,Amount");
        Call<IxteBexSummaryByProductResponse> apiCall = retrofit.create(IxteBexApi.class).getIxteBexSummaryByProduct(searchCriteria);
        // Shown before the call is queued; both callbacks below call hideProgress first.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<IxteBexSummaryByProductResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                // Transport failures skip the validation path, so the listener gets an EmptyResult
                // and this class shows no dialog.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
            }

            @Override
            public void onSuccess(Response<IxteBexSummaryByProductResponse> response) {
                // Progress is hidden before handling, so any error dialog appears without it.
                hideProgress();
                IxteBexSummaryByProductTask.this.handleSummaryResponse(response.body());
            }
        });
    }

    /**
     * Sets filter model
     *
     * @param filter filter
     */
    public void setFilter(OfferModel filter) {
        // Only stored; it applies when execute next runs.
        this.filter = filter;
    }
}
