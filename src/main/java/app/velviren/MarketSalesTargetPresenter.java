/*
 * Loads active market sales targets from the pharma API, each with its market, target amount and
 * achieved amount. It reports the list, or an EmptyResult, to the listener under this class's tag.
 * Call setTargetMonth before execute to narrow the query to one month and year; without it,
 * neither is sent. The callback hides progress on both paths, and handleResponse validates the
 * body and shows an error dialog when validation fails.
 */
package app.velviren;

import android.content.Context;

import app.api.MarketSalesTargetApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import com.dalveno.generic.response.MarketSalesTargetListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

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

public class MarketSalesTargetPresenter extends BaseTask {

    // Identifies this task's results to the listener
    public static Integer tag = MarketSalesTargetPresenter.class.getName().hashCode();

    /**
     * Optional filter; when it is null, month and year are left out of the request.
     */
    private Calendar targetMonth;

    public MarketSalesTargetPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * A null data or content list, or anything checkResponse rejects, is shown in a dialog and
     * reported as an EmptyResult.
     */
    private void handleResponse(MarketSalesTargetListResponse response) {
        try {
            checkResponse(response);
            MarketSalesTargetListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<MarketSalesTargetDTO> details = data.getContent();
            if (details == null) throw new MissingFieldException(taskName, "Details");
            // success
            if (listener != null) listener.onResult(new TaskResult(details, tag));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), tag));
        }
    }

    public void setTargetMonth(Calendar targetMonth) {
        this.targetMonth = targetMonth;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        if (targetMonth != null) {
            // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12: a Calendar set
            // to March reads 2 and sends 3.
            dto.setMonth(targetMonth.get(Calendar.MONTH) + 1);
            dto.setYear(targetMonth.get(Calendar.YEAR));
        }
        // Asks only for the id, the market's id and name, and the two amounts.
        dto.setResponseFields("Id,Market(Id,Name),TargetAmount,AchievedAmount");
        Call<MarketSalesTargetListResponse> call = retrofit.create(MarketSalesTargetApi.class).listMarketSalesTargets(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MarketSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                MarketSalesTargetPresenter.this.hideProgress();
                if (MarketSalesTargetPresenter.this.listener != null) {
                    MarketSalesTargetPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<MarketSalesTargetListResponse> response) {
                MarketSalesTargetPresenter.this.hideProgress();
                // A null body also ends in handleResponse's catch, because getData on it throws.
                handleResponse(response.body());
            }
        });
    }
}
