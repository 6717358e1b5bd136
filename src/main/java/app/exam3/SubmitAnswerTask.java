/*
 * Submits a set of exam answers and reports the server's boolean outcome. submitAnswers sends the
 * request through the exam API client along with the stored access token. handleSubmitResponse
 * reads the value flag of the data object and passes it to the listener. A failed call or a failed
 * check yields an EmptyResult instead.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamApi;
import app.menu.ApiFactory;
import app.menu.TokenStore;
import app.util.UiUtils;

import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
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

/**
 * An asynchronous task for submitting exam answers
 */
public class SubmitAnswerTask extends BaseTask {

    /**
     * Result key derived from this class's name.
     */
    public static Integer requestId = SubmitAnswerTask.class.getName().hashCode();

    public SubmitAnswerTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void submitAnswers(SubmitAnswerRequest request) {
        Retrofit retrofit = ApiFactory.createExamApi(context);
        ExamApi api = retrofit.create(ExamApi.class);
        // The request object is forwarded unchanged; unlike the respondent tasks, a null argument
        // is not replaced.
        Call<BaseAddResponse> apiCall = api.submitAnswer(TokenStore.getAccessToken(context), request);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse orderResponse = response.body();
                handleSubmitResponse(orderResponse);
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
     * Handles response received from submit answer
     *
     * @param response   response
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }

            // No id is checked here; the boolean flag alone is the result, so a false value
            // reaches the listener as a normal result rather than as an EmptyResult.
            boolean success = data.isValue();

            if (listener != null) {
                // The primitive is boxed to a Boolean inside the TaskResult.
                listener.onResult(new TaskResult(success, requestId));
            }
        } catch (Exception ex) {
            // Only a failed check or an exception raised in the try turns into the dialog plus
            // EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
