/*
 * Loads one chemist by id and hands its ChemistDTO to a TaskListener. loadDetails() enqueues the
 * getChemistDetails call with progress shown, and the success callback passes the body to
 * handleResponse, which requires a data block and a chemist before notifying. Missing parts raise
 * MissingFieldException, shown in an error dialog and followed by an EmptyResult; a transport
 * failure gives an EmptyResult without a dialog.
 */
package chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.ChemistApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChemistDetailsLoader extends BaseTask {

    public static Integer requestTag = ChemistDetailsLoader.class.getName().hashCode();

    public ChemistDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadDetails(Long id) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null id returns here with no request, no progress indicator and no listener callback,
        // so a caller waiting on onResult hears nothing.
        if (id == null) return;
        ChemistApi serviceClass = retrofit.create(ChemistApi.class);
        Call<ChemistDetailsResponse> call = serviceClass.getChemistDetails(id);
        showProgress();
        // addCall runs before enqueue, so the call is registered with the task before any callback
        // can fire.
        addCall(call);
        call.enqueue(new ApiCallback<ChemistDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<ChemistDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

    private void handleResponse(ChemistDetailsResponse response) {
        try {
            // Exceptions from checkResponse, or a NullPointerException from getData() on a null
            // body, fall into the catch.
            checkResponse(response);
            ChemistDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            ChemistDTO chemist = data.getChemist();
            if (chemist == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(chemist, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
