/*
 * Requests per-market Rx counts from the pharma API and reports the returned list to a
 * TaskListener. An optional QueryMarketLevelFilter, given through setFilter before execute,
 * narrows the request by approval query, date range, division, market level and area. Progress is
 * shown while the call runs. The listener, when set, gets the list or, when the request or a check
 * fails, an EmptyResult, tagged with resultCode.
 */
package prescription;

import android.content.Context;

import app.api.PrescriptionApi;
import app.filter.QueryMarketLevelFilter;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Collections;
import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MarketChamberRxCountTask extends BaseTask {

    /**
     * Class-name hash that marks this task's results for a shared listener.
     */
    public static Integer resultCode = MarketChamberRxCountTask.class.getName().hashCode();

    /**
     * Read only inside execute, so setFilter must come before execute; with no filter the request
     * carries just the active flag and the field list.
     */
    private QueryMarketLevelFilter filter;

    public MarketChamberRxCountTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Failures in checkResponse or the two null checks land in the catch, which shows the message
     * in a dialog and sends an EmptyResult; an empty list passes through as a result.
     */
    private void handleResponse(MarketChamberRxCountListResponse response) {
        try {
            checkResponse(response);
            MarketChamberRxCountListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<MarketRxCalendarDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "List");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(list, resultCode));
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

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Set common criteria
        searchCriteria.setActive(true);
        // Query and both dates are copied without a null check, while division, market level and
        // area are copied only when set.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getQuery());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getDivision() != null) {
                // A single division becomes a one-element market id list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getDivision().getId()));
            }
            if (filter.getMarketLevel() != null) {
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getArea() != null) {
                // The area's id goes into the prescription type field.
                searchCriteria.setPrescriptionTypeId(filter.getArea().getId());
            }
        }

        searchCriteria.setResponseFields("Market(Id,Name),TotalRxCount");

        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        Call<MarketChamberRxCountListResponse> call = api.getMarketChamberRxCount(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<MarketChamberRxCountListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<MarketChamberRxCountListResponse> response) {
                        hideProgress();
                        // A null body still ends in handleResponse's catch, since either
                        // checkResponse or getData then throws.
                        handleResponse(response.body());
                    }
                }
        );
    }
}
