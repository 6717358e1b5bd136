/*
 * Loads one survey respondent by id and passes the full record to a TaskListener. load enqueues
 * getDetails with progress shown, and the callback hides progress and hands the body to
 * handleResponse. handleResponse walks the response, its data and the respondent in turn. A gap at
 * any step, or a network failure, gives the listener an EmptyResult under the same requestCode
 * instead of the DTO.
 */
package app.respondent;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.SurveyRespondentDetailsResponse;
import com.dalveno.generic.response.SurveyRespondentDetailsResponseData;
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

public class SurveyRespondentDetails extends BaseTask {
    /**
     * Derived from the class name, so it normally differs from the other respondent tasks' codes
     * and lets a shared listener route the result.
     */
    public static Integer requestCode = SurveyRespondentDetails.class.getName().hashCode();

    public SurveyRespondentDetails(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(SurveyRespondentDetailsResponse response) {
        try {
            checkResponse(response);
            SurveyRespondentDetailsResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            SurveyRespondentDTO respondent = responseData.getSurveyRespondent();
            // The labels "Data" and "Details" passed to MissingFieldException mark which level was
            // missing, and the exception's message is what the error dialog shows.
            if (respondent == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                TaskResult result = new TaskResult(respondent, requestCode);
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

    public void load(Long id) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // The id is passed straight to getDetails without a null check.
        Call<SurveyRespondentDetailsResponse> call = retrofit.create(SurveyRespondentApi.class).getDetails(id);
        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<SurveyRespondentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<SurveyRespondentDetailsResponse> response) {
                hideProgress();
                SurveyRespondentDetailsResponse data = response.body();
                handleResponse(data);
            }
        });
    }
}
