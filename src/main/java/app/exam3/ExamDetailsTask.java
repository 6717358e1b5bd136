/*
 * Fetches one exam by id and passes its SurveyDTO to the listener. loadExamDetails starts the
 * asynchronous call. On success, handleDetailsResponse checks the envelope, the data object and
 * the exam details in that order. A break at any step, or a failed call, gives the listener an
 * EmptyResult instead. The task is started through loadExamDetails, which takes the id as an
 * argument; it does not override execute.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamDetailsResponseData;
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
 * An asynchronous task to load exam details
 */
public class ExamDetailsTask extends BaseTask {

    /**
     * Result key built from this class's name; both success and failure results use it.
     */
    public static Integer requestId = ExamDetailsTask.class.getName().hashCode();

    public ExamDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadExamDetails(Long examId) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ExamApi api = retrofit.create(ExamApi.class);
        // The id goes to the API method unchanged; the task keeps no copy of it.
        Call<ExamDetailsResponse> apiCall = api.fetchExam(examId);
        addCall(apiCall);
        showProgress();
        apiCall.enqueue(
                new ApiCallback<ExamDetailsResponse>(context) {
                    @Override
                    public void onSuccess(Response<ExamDetailsResponse> response) {
                        hideProgress();
                        ExamDetailsResponse examResponse = response.body();
                        handleDetailsResponse(examResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            // A failed call ends with an EmptyResult, so the listener gets exactly
                            // one answer from this branch.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from exam details
     *
     * @param response   response
     */
    private void handleDetailsResponse(ExamDetailsResponse response) {
        try {
            // If checkResponse accepts a null body, the getData call below throws and the catch
            // reports it.
            checkResponse(response);
            ExamDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            SurveyDTO dto = data.getExamDetails();
            if (dto == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                // The listener receives the SurveyDTO itself, not the data wrapper around it.
                listener.onResult(new TaskResult(dto, requestId));
            }
        } catch (Exception ex) {
            // An exception thrown by listener.onResult above is caught here too, which leads to
            // the error dialog and a further EmptyResult callback.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
