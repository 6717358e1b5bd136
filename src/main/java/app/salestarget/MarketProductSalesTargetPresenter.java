/*
 * Fetches one month's market-product sales targets from the server and hands them to a listener.
 * Callers set the month and then call execute, which builds the search criteria, shows progress,
 * registers the call with the base task and sends it. The callback hides progress and passes
 * either the target list or an empty result, tagged with requestTag. Errors in the reply are shown
 * in a dialog.
 */
package app.salestarget;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponseData;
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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MarketProductSalesTargetPresenter extends BaseTask {
    /**
     * The hash of the class name tags each result, so a listener serving several tasks can tell
     * which task a result came from.
     */
    public static Integer requestTag = MarketProductSalesTargetPresenter.class.getName().hashCode();
    private Calendar targetMonth;

    public MarketProductSalesTargetPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setTargetMonth(Calendar targetMonth) {
        this.targetMonth = targetMonth;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // With no month set, month and year are left unset in the criteria.
        if (targetMonth != null) {
            // Calendar months start at 0, so one is added: a March date gives 2, which is sent as
            // 3.
            criteria.setMonth(targetMonth.get(Calendar.MONTH) + 1);
            criteria.setYear(targetMonth.get(Calendar.YEAR));
        }
        // Limits the reply to these fields, with nested id and name for the market and the
        // product.
        criteria.setResponseFields("Id,Market(Id,Name),Product(Id,Name),TargetAmount,AchievedAmount,TargetQuantity,AchievedQuantity");
        MarketProductSalesTargetApi api = retrofit.create(MarketProductSalesTargetApi.class);
        Call<MarketProductSalesTargetListResponse> call = api.listMarketProductSalesTargets(criteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<MarketProductSalesTargetListResponse>(context) {
                    @Override
                    public void onSuccess(Response<MarketProductSalesTargetListResponse> response) {
                        hideProgress();
                        MarketProductSalesTargetListResponse body = response.body();
                        handleResponse(body);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed call still reaches the listener, with an EmptyResult, so the
                        // caller hears back on failure too.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                        }
                    }
                }
        );
    }

    private void handleResponse(MarketProductSalesTargetListResponse body) {
        // Any exception from checkResponse or the missing-field checks lands in the catch, which
        // shows its message in an error dialog and sends an EmptyResult.
        try {
            checkResponse(body);
            MarketProductSalesTargetListResponseData data = body.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<MarketProductSalesTargetDTO> targets = data.getContent();
            if (targets == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(targets, requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }


}
