/*
 * Saves changes to an existing survey respondent through the update endpoint and reports the id
 * returned by the server to a TaskListener. save enqueues the call with progress shown, the
 * callback hides it, and handleResponse checks the response, its data and the id before reporting.
 * Any failed step gives an EmptyResult under this class's own requestCode. Problems found in the
 * reply also show a dialog.
 */
package app.respondent;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;

import app.api.SurveyRespondentApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.exception.MissingFieldException;

import app.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyRespondentUpdate extends BaseTask {
    /**
     * Its own class-name hash lets a listener that handles both the create and update tasks tell
     * them apart, even though both deliver a Long id.
     */
    public static Integer requestCode = SurveyRespondentUpdate.class.getName().hashCode();

    public SurveyRespondentUpdate(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            Long id = responseData.getId();
            // The listener receives the id returned in the reply, not the one in the DTO that was
            // sent.
            if (id == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                TaskResult result = new TaskResult(id, requestCode);
                listener.onResult(result);
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }

    }

    public void save(SurveyRespondentDTO respondent) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null argument becomes a blank DTO, so the update call still has a body.
        SurveyRespondentDTO toSend = (respondent != null ? respondent : new SurveyRespondentDTO());
        Call<BaseAddResponse> call = retrofit.create(SurveyRespondentApi.class).update(toSend);
        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse data = response.body();
                handleResponse(data);
            }
        });
    }
}
