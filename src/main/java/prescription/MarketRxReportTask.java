/*
 * Requests a per-market Rx report broken down by RxFrom entries and hands the whole response data
 * object to a TaskListener. A QueryMarketLevelFilter and a fallback market level id, both set
 * before execute, shape the request. execute shows progress, registers and enqueues the call, and
 * handleResponse validates the body. The listener, when set, gets the data or, when the request or
 * a check fails, an EmptyResult, tagged with resultCode.
 */
package prescription;

import android.content.Context;

import app.api.PrescriptionApi;
import app.filter.QueryMarketLevelFilter;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponse;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponseData;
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

public class MarketRxReportTask extends BaseTask {

    public static Integer resultCode = MarketRxReportTask.class.getName().hashCode();

    private QueryMarketLevelFilter filter;
    /**
     * Used as the market level only when a filter is set and that filter has no market level of
     * its own.
     */
    private Long marketLevelId;

    public MarketRxReportTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * The list is only checked for null; the listener gets the whole data object and reads the
     * list and any other fields from there.
     */
    private void handleResponse(MarketRxReportByRxFromListResponse response) {
        try {
            checkResponse(response);
            MarketRxReportByRxFromListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (data.getList() == null) {
                throw new MissingFieldException(taskName, "List");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(data, resultCode));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultCode));
            }
        }
    }

    public void setFilter(QueryMarketLevelFilter filter) {
        this.filter = filter;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Set common criteria
        searchCriteria.setActive(true);
        // Without a filter, marketLevelId is not sent at all, since it is only read inside this
        // block.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getQuery());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getDivision() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getDivision().getId()));
            }
            // The filter's market level wins over the field. With a filter level of id 7 and
            // marketLevelId 3, 7 is sent. With no filter level, 3 is sent, or null if the field
            // was never set.
            searchCriteria.setMarketLevelId(filter.getMarketLevel() != null ? filter.getMarketLevel().getId() : marketLevelId);
            if (filter.getArea() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getArea().getId());
            }
        }
        // The field list asks for each market with its level, the RxFrom breakdown with counts,
        // and the total.
        searchCriteria.setResponseFields("Market(Id,Name,Code,MarketLevel(Id,Name)),RxFromList(RxFrom(Id,Name,RxTypeList),Count),TotalRxCount");
        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        Call<MarketRxReportByRxFromListResponse> call = api.getMarketRxReportByRxFrom(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<MarketRxReportByRxFromListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<MarketRxReportByRxFromListResponse> response) {
                        hideProgress();
                        // A null body ends in handleResponse's catch, as checkResponse or getData
                        // throws.
                        handleResponse(response.body());
                    }
                }
        );
    }
}
