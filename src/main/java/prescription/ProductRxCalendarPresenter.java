/*
 * Builds a product Rx calendar search from an optional QueryMarketLevelFilter, sends it through
 * PrescriptionApi and answers the listener with a TaskResult tagged with resultCode. setFilter
 * must come before execute, since execute reads the filter only while building the criteria. The
 * progress indicator is shown before the call is queued and hidden in both callbacks. A failed
 * call, an invalid response or a response without data or without a content list yields an
 * EmptyResult rather than the data. Only the invalid and incomplete responses also show an error
 * dialog.
 */
package prescription;

import android.content.Context;

import app.api.PrescriptionApi;
import app.filter.QueryMarketLevelFilter;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Collections;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches prescription counts per product for the prescription summary's product tab, with the
 * same filter and paging as the market calendar. The listener gets the whole data object.
 */
public class ProductRxCalendarPresenter extends BaseTask {

    /**
     * Tags every result of this task with the hash of the class name, so that a listener serving
     * several tasks can tell which one answered.
     */
    public static Integer resultCode = ProductRxCalendarPresenter.class.getName().hashCode();

    private QueryMarketLevelFilter filter;

    public ProductRxCalendarPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(PrescriptionProductRxCalendarListResponse response) {
        // A null body ends in the catch block as well, because checkResponse or getData then
        // throws. An exception thrown by the listener's own onResult is caught here too, so that
        // listener can then receive an EmptyResult after the data.
        try {
            checkResponse(response);
            PrescriptionProductRxCalendarListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // An empty content list passes; only a missing list counts as an error.
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(data, resultCode));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            // The dialog shows the exception's message, which may be null for some exceptions.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultCode));
            }
        }
    }

    public void setFilter(QueryMarketLevelFilter filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Set common criteria
        searchCriteria.setActive(true);
        // Without a filter the search carries only the active flag, with no dates, markets or
        // levels.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getQuery());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getDivision() != null) {
                // The division's id is sent as a list with exactly one market id.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getDivision().getId()));
            }
            if (filter.getMarketLevel() != null) {
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getArea() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getArea().getId());
            }
        }

        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        Call<PrescriptionProductRxCalendarListResponse> call = api.getProductRxCalendar(searchCriteria);
        showProgress();
        // Registers the call with the task before it is queued.
        addCall(call);
        call.enqueue(
                new ApiCallback<PrescriptionProductRxCalendarListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<PrescriptionProductRxCalendarListResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                }
        );
    }
}
