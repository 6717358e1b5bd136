/*
 * Loads one market by id from the server and reports the MarketDTO as a TaskResult tagged with
 * this class's requestCode. The reply must pass checkResponse and contain both a data object and a
 * market. Otherwise an error dialog shows the exception message and an EmptyResult is delivered. A
 * transport failure delivers EmptyResult without a dialog. Progress is shown for the duration of
 * the request.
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
import app.util.UiUtils;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MarketDetailsLoader extends BaseTask {

    public static Integer requestCode = MarketDetailsLoader.class.getName().hashCode();

    public MarketDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Checks server status, then data, then the market, and stops at the first failure.
     */
    private void handleDetailsResponse(MarketDetailsResponse response) {
        try {
            checkResponse(response);
            MarketDetailsResponseData data = response.getData();
            if (data == null){
                throw new MissingFieldException(taskName, "Data");
            }
            MarketDTO market = data.getMarket();
            if (market == null) {
                // A missing market is reported under the field name "Details".
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(market, requestCode));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * The id is passed straight into the request; the result arrives asynchronously through the
     * listener.
     */
    public void loadMarket(Long id) {
        Retrofit api = ApiFactory.createPharmaApi(context);
        Call<MarketDetailsResponse> apiCall =
                api.create(MarketApi.class).getMarket(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MarketDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden first on both callback paths.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<MarketDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }

}
