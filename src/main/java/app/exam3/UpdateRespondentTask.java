/*
 * Sends edits to an existing exam respondent and reports the id returned. updateRespondent posts
 * the DTO to the edit endpoint and uses an empty DTO when given null. Once both the data object
 * and the id are present, handleUpdateResponse passes the id to the listener. It works like
 * SaveRespondentTask except for the endpoint it calls and its own requestId.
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

public class UpdateRespondentTask extends BaseTask {

    /**
     * Result key derived from this class's name, separate from SaveRespondentTask's key.
     */
    public static Integer requestId = UpdateRespondentTask.class.getName().hashCode();

    public UpdateRespondentTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void updateRespondent(SurveyRespondentDTO dto) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null argument is replaced by an empty DTO, so an edit request is sent even then.
        SurveyRespondentDTO sendData = dto != null ? dto : new SurveyRespondentDTO();
        ExamRespondentApi api = retrofit.create(ExamRespondentApi.class);
        Call<BaseAddResponse> apiCall = api.editExamRespondent(sendData);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        BaseAddResponse orderResponse = response.body();
                        handleUpdateResponse(orderResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from update respondent
     *
     * @param response   response
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // The id in the reply is what the listener receives; no other field is read.
            Long respondentId = data.getId();
            if (respondentId == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(respondentId, requestId));
            }
        } catch (Exception ex) {
            // Shows the message and reports an EmptyResult, also when the listener itself threw
            // above.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
