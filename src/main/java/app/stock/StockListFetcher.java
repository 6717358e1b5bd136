/*
 * Requests one page of active stock records from the pharma API and passes the result to a
 * TaskListener. Callers set options through the setters before execute(). execute builds a
 * SearchCriteriaDTO from those options and the paging values inherited from BaseTask, picks the
 * per-location or all-centres endpoint, and enqueues the call. The callback hides progress and
 * sends the body to handleResponse, which checks it, notes whether the last page has arrived, and
 * reports either the raw list or a paginated wrapper. Every failure path reports an EmptyResult
 * under the same taskId.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.response.StockListResponse;
import com.dalveno.generic.response.StockListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.menu.ApiFactory;

import app.api.StockApi;

import app.task.BaseTask;
import app.task.ApiCallback;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.UiUtils;

public class StockListFetcher extends BaseTask {
    // Static Fields
    public static Integer taskId = StockListFetcher.class.getName().hashCode();

    // Fields
    private String responseFields;
    /**
     * When set, it selects the per-location stock endpoint and is also sent as a search filter;
     * null means totals across all sales centres.
     */
    private Long torbeViaId;
    boolean paginated;
    /**
     * Set once the last page arrives and never cleared in this class, so it stays true for the
     * life of this fetcher.
     */
    boolean allDataFetched = false;

    // Constructors
    public StockListFetcher(Context context, TaskListener listener) {
        super(context, listener);
        // Default projection: the stock id, the product's id, name and code, and the quantity.
        responseFields = "Id,Product(Id,Name,Code),Quantity";
    }

    // Methods
    public void setPaginated(boolean paginated) {
        this.paginated = paginated;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
    }

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        searchCriteria.setTorbeViaId(torbeViaId);
        searchCriteria.setShowAll(Boolean.FALSE);
        searchCriteria.setResponseFields(responseFields);
        StockApi api = retrofit.create(StockApi.class);
        Call<StockListResponse> call;
        // A non-null torbeViaId picks the per-location endpoint; otherwise stock is totalled
        // across all sales centres.
        if (torbeViaId != null) {
            call = api.getStockOfTorbeVia(searchCriteria);
        } else {
            call = api.getTotalStockOfAllSalesCenters(searchCriteria);
        }
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<StockListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                StockListFetcher.this.hideProgress();
                if (StockListFetcher.this.listener != null) {
                    // Failures still call back, with an EmptyResult, so the caller is never left
                    // waiting for a result.
                    StockListFetcher.this.listener.onResult(new TaskResult(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<StockListResponse> response) {
                StockListFetcher.this.hideProgress();
                // A null body also goes to handleResponse and ends in its catch block, because
                // either the checks or getData throw on it.
                StockListFetcher.this.handleResponse(response.body());
            }
        });
    }

    private void handleResponse(StockListResponse response) {
        try {
            checkResponse(response);
            StockListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Integer currentPage = data.getPageNumber();
            Integer totalPages = data.getTotalPages();
            // The last page has been received
            if (currentPage != null && totalPages != null && currentPage.intValue() == totalPages.intValue() - 1 && !allDataFetched) {
                allDataFetched = true;
            }
            List<StockDTO> stockList = data.getContent();
            if (stockList == null) {
                // A data object without a content list is treated as malformed; an empty list
                // passes.
                throw new MissingFieldException(taskName, "Details");
            }
            updatePaging(data);
            if (listener != null) {
                // In paginated mode the list is wrapped together with the end-of-data flag, so the
                // caller knows when to stop asking for pages.
                if (paginated) {
                    CustomPaginatedListResponse<StockDTO> customResponse = new CustomPaginatedListResponse<>();
                    customResponse.setList(stockList);
                    customResponse.setAllDataFetched(allDataFetched);
                    listener.onResult(new TaskResult(customResponse, taskId));
                } else {
                    listener.onResult(new TaskResult(stockList, taskId));
                }
            }
        } catch (Exception ex) {
            // Any exception from the checks above is shown as an error dialog, and the listener
            // still receives an EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }
}
