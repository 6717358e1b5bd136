/*
 * Sends an edited chemist to the editChemist endpoint and reports the id in the reply to a
 * TaskListener. It follows the same steps as ChemistSaver: a null chemist is ignored, otherwise
 * the call is enqueued with progress shown and handleResponse requires a data block and an id.
 * Failure paths end with an EmptyResult under requestTag when a listener is set; validation
 * failures also raise an error dialog.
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

public class ChemistUpdater extends BaseTask {

    public static Integer requestTag = ChemistUpdater.class.getName().hashCode();

    public ChemistUpdater(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void update(ChemistDTO chemist) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // Returning here skips the request entirely, so the listener gets no result for a null
        // chemist.
        if (chemist == null) return;
        ChemistApi serviceClass = retrofit.create(ChemistApi.class);
        // Editing reuses the BaseAddResponse reply type, so success means an id came back rather
        // than a separate success flag.
        Call<BaseAddResponse> call = serviceClass.editChemist(chemist);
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
            // A null body either fails checkResponse or throws on getData(); either way the catch
            // handles it.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long result = data.getId();
            if (result == null) {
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
