/*
 * Loads the ValneBex entries for one market and passes them to a listener. The entry point is
 * loadValneBexByMarket, not execute. It builds the call from the business API with the market id,
 * shows progress, then registers and sends the call, and the callback hides progress. The listener
 * gets either the list or an EmptyResult under requestTag, and errors in the reply appear in a
 * dialog.
 */
package app.valnebex;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.dms.ValneBexListByMarketDto;
import com.dalveno.generic.response.ValneBexListByMarketResponse;
import com.dalveno.generic.response.ValneBexListByMarketResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.ValneBexApi;
import app.menu.ApiFactory;

import app.exception.MissingFieldException;

import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ValneBexByMarketPresenter extends BaseTask {
    public static Integer requestTag = ValneBexByMarketPresenter.class.getName().hashCode();

    public ValneBexByMarketPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadValneBexByMarket(Long marketId) {
        // A null id returns at once, with no progress, no call and no listener callback.
        if(marketId == null) return;
        // Uses the business API, whereas the sales-target and sub-speciality presenters use the
        // pharma API.
        Retrofit retrofit = ApiFactory.createBizApi(context);
        ValneBexApi api = retrofit.create(ValneBexApi.class);
        Call<ValneBexListByMarketResponse> call = api.listValneBexByMarket(marketId);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<ValneBexListByMarketResponse>(context) {
                    @Override
                    public void onSuccess(Response<ValneBexListByMarketResponse> response) {
                        hideProgress();
                        ValneBexListByMarketResponse body = response.body();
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

    private void handleResponse(ValneBexListByMarketResponse body) {
        // Any exception from checkResponse or the field checks lands in the catch, which shows its
        // message and sends an EmptyResult.
        try {
            checkResponse(body);
            ValneBexListByMarketResponseData data = body.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<ValneBexListByMarketDto> details = data.getContent();
            if (details == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(details, requestTag));
            }
        }catch(Exception e){
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
