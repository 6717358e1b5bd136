/*
 * Fetches one exam respondent by id and delivers its SurveyRespondentDTO to the listener.
 * loadRespondentDetails starts the asynchronous call through the respondent API. On success,
 * handleDetailsResponse checks the envelope, the data object and the respondent, in that order. A
 * failed call, or a failed check, ends with an EmptyResult under requestId.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamRespondentApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponseData;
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

/**
 * Started through loadRespondentDetails; it holds no per-request state in fields, since the id is
 * passed straight to the call.
 */
public class RespondentDetailsTask extends BaseTask {

    /**
     * Result key derived from this class's name.
     */
    public static Integer requestId = RespondentDetailsTask.class.getName().hashCode();

    public RespondentDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadRespondentDetails(Long respondentId) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ExamRespondentApi api = retrofit.create(ExamRespondentApi.class);
        // The respondent id goes to the API method unchanged.
        Call<ExamRespondentDetailsResponse> apiCall = api.fetchExamRespondent(respondentId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<ExamRespondentDetailsResponse>(context) {
                    @Override
                    public void onSuccess(Response<ExamRespondentDetailsResponse> response) {
                        hideProgress();
                        ExamRespondentDetailsResponse responseBody = response.body();
                        handleDetailsResponse(responseBody);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            // Network-level failure still reports an EmptyResult, so callers can
                            // stop waiting.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from respondent details
     *
     * @param response   response
     */
    private void handleDetailsResponse(ExamRespondentDetailsResponse response) {
        try {
            checkResponse(response);
            ExamRespondentDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Only the respondent DTO is passed on; the rest of the data object is dropped.
            SurveyRespondentDTO dto = data.getSurveyRespondent();
            if (dto == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(dto, requestId));
            }
        } catch (Exception ex) {
            // Any exception from the checks or from listener.onResult shows a dialog and then
            // sends an EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
