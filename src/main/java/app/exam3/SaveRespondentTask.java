/*
 * Creates a new exam respondent on the server and reports the id assigned to it. saveRespondent
 * posts the DTO through the respondent API and sends an empty DTO when given null.
 * handleSaveResponse requires a data object with a non-null id before passing that Long to the
 * listener. Every failure path reports an EmptyResult instead. RespondentListTask uses this
 * class's requestId as well, so results from both tasks arrive under the same key.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamRespondentApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SaveRespondentTask extends BaseTask {

    /**
     * Result key derived from this class's name; RespondentListTask reads the same value.
     */
    public static Integer requestId = SaveRespondentTask.class.getName().hashCode();

    public SaveRespondentTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void saveRespondent(SurveyRespondentDTO dto) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null argument still produces a request, with an empty DTO as the body.
        SurveyRespondentDTO sendData = dto != null ? dto : new SurveyRespondentDTO();
        ExamRespondentApi api = retrofit.create(ExamRespondentApi.class);
        Call<BaseAddResponse> apiCall = api.addExamRespondent(sendData);
        addCall(apiCall);
        showProgress();
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        BaseAddResponse orderResponse = response.body();
                        handleSaveResponse(orderResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            // A failed call ends with an EmptyResult rather than an id.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from save respondent
     *
     * @param response   response
     */
    private void handleSaveResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // The server-assigned id is the only value kept from the reply.
            Long respondentId = data.getId();
            if (respondentId == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(respondentId, requestId));
            }
        } catch (Exception ex) {
            // Shows the message, then reports an EmptyResult; an exception thrown by
            // listener.onResult above also ends here.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
