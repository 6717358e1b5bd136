/*
 * Asks the server whether the user has any exam, passing an exam id, and reports the answer to the
 * listener. checkUserHasExam starts the asynchronous call. handleCheckResponse requires a data
 * object and forwards its flag. A call failure or a failed check gives an EmptyResult.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.response.UserHasAnyExamResponse;
import com.dalveno.generic.response.UserHasAnyExamResponseData;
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
 * An asynchronous task to check whether the user has any exam
 */
public class UserExamCheckTask extends BaseTask {

    /**
     * Result key derived from this class's name.
     */
    public static Integer requestId = UserExamCheckTask.class.getName().hashCode();

    public UserExamCheckTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void checkUserHasExam(Long examId) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ExamApi api = retrofit.create(ExamApi.class);
        // The exam id goes to the API method unchanged.
        Call<UserHasAnyExamResponse> apiCall = api.checkUserHasAnyExam(examId);
        addCall(apiCall);
        showProgress();
        apiCall.enqueue(
                new ApiCallback<UserHasAnyExamResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserHasAnyExamResponse> response) {
                        hideProgress();
                        UserHasAnyExamResponse examResponse = response.body();
                        handleCheckResponse(examResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            // A failed call reports an EmptyResult rather than false.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from user exam check
     *
     * @param response   response
     */
    private void handleCheckResponse(UserHasAnyExamResponse response) {
        try {
            checkResponse(response);
            UserHasAnyExamResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Taken as a Boolean and forwarded without a null check, so the listener may receive
            // null as the result rather than an EmptyResult.
            Boolean result = data.isUserHasAnyExam();
            if (listener != null) {
                listener.onResult(new TaskResult(result, requestId));
            }
        } catch (Exception ex) {
            // Failures in the checks or in the listener show the message and then report an
            // EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
