/*
 * Fetches active markets page by page with their level, parent ids and effective price list ids.
 * It delivers each page's list to the TaskListener as a TaskResult tagged with this class's
 * requestCode. After updating paging, a response flagged as last resets the task and issues
 * another request before the current page is delivered. Failures in the reply show an error dialog
 * and deliver EmptyResult; a transport failure delivers EmptyResult only.
 */
package app.market;

import android.content.Context;

import app.api.MarketApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.response.MarketListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MarketListLoader extends BaseTask {

    public static Integer requestCode = MarketListLoader.class.getName().hashCode();

    public MarketListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Validates the status, data and list in that order before paging is touched.
     */
    private void handleListResponse(MarketListResponse response) {
        try {
            checkResponse(response);
            MarketListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<MarketDTO> marketList = data.getContent();
            if (marketList == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Paging state is updated from the response before the last-page check.
            updatePaging(data);
            if (CommonUtils.isTrue(data.getLast())) {
                // When last is true, reset and execute enqueue a new request. Because it is
                // asynchronous, the current page still reaches the listener first.
                reset();
                execute();
            }
            if (listener != null) {
                listener.onResult(new TaskResult(marketList, requestCode));
            }
        } catch (Exception e) {
            // The error dialog shows the exception's message, and the listener still receives
            // EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit api = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        // Limits the reply to these fields, including nested market level, parent and price list
        // ids.
        criteria.setResponseFields("Id,Name,Code,MarketLevel(Id,Name,Rank),ParentList(Id)," +
                "EffectivePriceList(Id)");
        Call<MarketListResponse> apiCall = api.create(MarketApi.class).listMarkets(criteria);
        // Progress is shown before enqueueing; every callback path hides it first.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MarketListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<MarketListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

}
