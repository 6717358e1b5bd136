/*
 * Loads the caller's own answer paper for one exam result, sending the stored access token with
 * the request. loadAnswer starts the call and handleResponse turns the body into a single
 * TaskResult tagged with requestTag.
 */
package app.exam4;

import android.content.Context;

import app.api.ExamResultApi;
import app.menu.ApiFactory;
import app.menu.TokenStore;
import app.util.UiUtils;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.response.ExamResultMyAnswerPaperResponse;
import com.dalveno.generic.response.ExamResultMyAnswerPaperResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExamAnswerTask extends BaseTask {
    public static Integer requestTag = ExamAnswerTask.class.getName().hashCode();

    public ExamAnswerTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadAnswer(Long examResultId) {
        // A null id returns at once, with no request, no progress and no result sent to the
        // listener.
        if (examResultId == null) {
            return;
        }
        Retrofit retrofit = ApiFactory.createExamApi(context);
        ExamResultApi service = retrofit.create(ExamResultApi.class);
        // The access token is read when the request is built, so a token stored after this task
        // was created is still used.
        Call<ExamResultMyAnswerPaperResponse> apiCall = service.getMyAnswerPaper(TokenStore.getAccessToken(context), examResultId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ExamResultMyAnswerPaperResponse>(context) {
            @Override
            public void onSuccess(Response<ExamResultMyAnswerPaperResponse> response) {
                ExamAnswerTask.this.hideProgress();
                ExamAnswerTask.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                ExamAnswerTask.this.hideProgress();
                if (ExamAnswerTask.this.listener != null) {
                    ExamAnswerTask.this.listener.onResult(new TaskResult(new EmptyResult(), ExamAnswerTask.requestTag));
                }
            }
        });
    }

    /**
     * A missing data block is not treated as an error. The listener then gets a TaskResult whose
     * payload is null. Transport failures and exceptions instead give an EmptyResult, and
     * exceptions also show an error dialog, so callers must handle both shapes.
     */
    private void handleResponse(ExamResultMyAnswerPaperResponse response) {
        try {
            checkResponse(response);
            ExamResultMyAnswerPaperResponseData data = response.getData();
            ExamAnswerDto answerPaper = null;
            if (data != null) {
                answerPaper = data.getExamAnswer();
            }
            if (listener != null) {
                listener.onResult(new TaskResult(answerPaper, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

}
