/*
 * Joins an exam for the current user and hands the server's join data to the listener. execute
 * wraps examId in a JoinExamRequest and sends it through the exam API client together with the
 * stored access token. handleJoinResponse then requires both a data object and its content before
 * reporting the whole data object. Call setExamId before execute, because the id is read only when
 * execute builds the request.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamApi;
import app.menu.ApiFactory;
import app.menu.TokenStore;
import app.util.UiUtils;

import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.AnswerJoinResponseData;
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
 * An asynchronous task to join an exam
 */
public class ExamJoinTask extends BaseTask {

    public static Integer requestId = ExamJoinTask.class.getName().hashCode();
    /**
     * Public as well as settable. execute reads it once when building the request, and a null
     * value goes into the request unchanged.
     */
    public Long examId;

    public ExamJoinTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    @Override
    public void execute() {
        // This client comes from createExamApi rather than createPharmaApi, and the access token
        // is passed explicitly on the call below.
        Retrofit retrofit = ApiFactory.createExamApi(context);
        ExamApi api = retrofit.create(ExamApi.class);
        JoinExamRequest joinExamRequest = new JoinExamRequest();
        joinExamRequest.setExamId(examId);
        Call<AnswerJoinResponse> apiCall = api.joinExam(TokenStore.getAccessToken(context), joinExamRequest);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<AnswerJoinResponse>(context) {
                    @Override
                    public void onSuccess(Response<AnswerJoinResponse> response) {
                        hideProgress();
                        AnswerJoinResponse examResponse = response.body();
                        handleJoinResponse(examResponse);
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
     * Handles response received from join exam
     *
     * @param response   response
     */
    private void handleJoinResponse(AnswerJoinResponse response) {
        try {
            checkResponse(response);
            AnswerJoinResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // The content is only checked for presence, so an empty content value still counts as
            // success.
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if (listener != null) {
                // Unlike the other handlers, the listener gets the whole data wrapper rather than
                // just its content.
                listener.onResult(new TaskResult(data, requestId));
            }
        } catch (Exception ex) {
            // A failure anywhere in the try, including inside listener.onResult, shows the message
            // and then reports an EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
