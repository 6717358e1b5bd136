/*
 * Sends a new MarketDTO to the server and reports the id the server assigns, as a TaskResult
 * tagged with this class's requestCode. The reply passes through checkResponse and null checks on
 * its data and id. Any failure shows an error dialog and delivers an EmptyResult, except a
 * transport failure, which only delivers the EmptyResult. Progress is shown while the request is
 * pending.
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
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MarketAddLoader extends BaseTask {

    public static Integer requestCode = MarketAddLoader.class.getName().hashCode();

    public MarketAddLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Delivers the new id only when the status check passes and both data and id are present.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null){
                throw new MissingFieldException(taskName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                // A missing id is reported under the field name "Details".
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(id, requestCode));
            }
        } catch (Exception e) {
            // The dialog text is the caught exception's message.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * The entry point for this task; the request runs asynchronously and the result arrives
     * through the listener.
     */
    public void addMarket(MarketDTO market) {
        Retrofit api = ApiFactory.createPharmaApi(context);
        Call<BaseAddResponse> apiCall = api.create(MarketApi.class).addMarket(market);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden on both paths before the listener runs.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }

}
