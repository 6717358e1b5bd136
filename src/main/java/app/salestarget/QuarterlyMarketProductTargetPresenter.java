/*
 * Fetches market-product targets for one quarter of the current year and passes them to a
 * listener. Callers may set a quarter value before calling execute. execute turns that value into
 * a three-month range, builds the criteria, shows progress, then registers and sends the call, and
 * the callback hides progress. The listener gets either the list or an EmptyResult under
 * requestTag, and errors in the reply are shown in a dialog.
 */
package app.salestarget;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.MarketProductSalesTargetApi;
import app.menu.ApiFactory;

import app.exception.MissingFieldException;

import java.util.Calendar;
import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.enums.Quarter;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QuarterlyMarketProductTargetPresenter extends BaseTask {
    public static Integer requestTag = QuarterlyMarketProductTargetPresenter.class.getName().hashCode();
    /**
     * Null until setQuarter is called; a value that Quarter.findByValue does not recognise is
     * treated the same as null.
     */
    private Integer quarter;

    public QuarterlyMarketProductTargetPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The year always comes from the device clock, so only quarters of the current year can be
        // requested.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Quarter selectedQuarter;
        // Both months stay 0 when no quarter resolves, and that 0-to-0 range is still sent.
        int fromMonth = 0;
        int toMonth = 0;
        // a quarter covers its start month and the two months after it
        if(quarter!=null && (selectedQuarter = Quarter.findByValue(quarter))!=null){
            fromMonth = selectedQuarter.getMonth();
            // For example, a quarter whose start month is 4 gives the range 4 to 6.
            toMonth = fromMonth + 2;
        }
        criteria.setFromMonth(fromMonth);
        criteria.setToMonth(toMonth);
        criteria.setYear(year);
        MarketProductSalesTargetApi api = retrofit.create(MarketProductSalesTargetApi.class);
        Call<MarketProductSalesTargetListOfQuarterResponse> call = api.listMarketProductSalesTargetsOfQuarter(criteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<MarketProductSalesTargetListOfQuarterResponse>(context) {
                    @Override
                    public void onSuccess(Response<MarketProductSalesTargetListOfQuarterResponse> response) {
                        hideProgress();
                        MarketProductSalesTargetListOfQuarterResponse body = response.body();
                        handleResponse(body);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed call still reaches the listener, with an EmptyResult.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                        }
                    }
                }
        );
    }

    public void setQuarter(Integer quarter) {
        this.quarter = quarter;
    }

    private void handleResponse(MarketProductSalesTargetListOfQuarterResponse body) {
        // Any exception from checkResponse or the field checks ends in the catch, which shows the
        // message and sends an EmptyResult.
        try {
            checkResponse(body);
            MarketProductSalesTargetListOfQuarterResponseData data = body.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<MarketProductTargetInQuarterDTO> marketProductSalesTargetInQuarterDTOList = data.getContent();
            // An empty list passes through as a result; only a missing list is treated as an
            // error.
            if (marketProductSalesTargetInQuarterDTOList == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(marketProductSalesTargetInQuarterDTOList, requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
