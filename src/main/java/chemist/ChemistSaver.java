/*
 * Creates a chemist record through the addChemist endpoint and reports the new id to a
 * TaskListener. save() enqueues the call with progress shown and registers it through addCall, and
 * handleResponse checks for a data block and an id. Failures at any step reach the listener as an
 * EmptyResult, and validation failures first show an error dialog with the exception message.
 */
package chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class ChemistSaver extends BaseTask {

    public static Integer requestTag = ChemistSaver.class.getName().hashCode();

    public ChemistSaver(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void save(ChemistDTO chemist) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null chemist returns after the Retrofit instance is built but before any request,
        // progress indicator or listener callback.
        if (chemist == null) return;
        ChemistApi serviceClass = retrofit.create(ChemistApi.class);
        Call<BaseAddResponse> call = serviceClass.addChemist(chemist);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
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

    private void handleResponse(BaseAddResponse response) {
        try {
            // Exceptions from checkResponse, or a NullPointerException from getData() on a null
            // body, land in the catch.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long result = data.getId();
            if (result == null) {
                // A reply without an id fails under the label Details rather than being passed on
                // as null.
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(result, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
