/*
 * Fetches one survey by id from the business API and hands it to the task listener. loadDetails
 * builds the call, shows progress, registers the call with addCall and enqueues it. The success
 * callback passes the body to handleDetailsResponse, which checks it step by step. Each handled
 * outcome ends in one listener result tagged with requestCode: the SurveyDTO on success, or an
 * EmptyResult when the call fails or the body is rejected or incomplete.
 */
package survey;

import android.content.Context;

import app.api.SurveyApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.SurveyDetailsResponse;
import com.dalveno.generic.response.SurveyDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyDetails extends BaseTask {

    /**
     * Hash of the fully qualified class name, attached to every TaskResult this task sends so a
     * shared listener can tell which task answered.
     */
    public static Integer requestCode = SurveyDetails.class.getName().hashCode();

    public SurveyDetails(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadDetails(Long id){
        Retrofit retrofit = ApiFactory.createBizApi(context);
        SurveyApi api = retrofit.create(SurveyApi.class);
        Call<SurveyDetailsResponse> detailsCall = api.getDetails(id);
        showProgress();
        addCall(detailsCall);
        detailsCall.enqueue(new ApiCallback<SurveyDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<SurveyDetailsResponse> response) {
                hideProgress();
                SurveyDetailsResponse detailsResponse = response.body();
                handleDetailsResponse(detailsResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

        });
    }

    /**
     * Any exception from checkResponse or from the null checks falls into the catch. The catch
     * shows an error dialog with the exception message and reports an EmptyResult.
     */
    private void handleDetailsResponse(SurveyDetailsResponse response) {
        try {
            checkResponse(response);
            SurveyDetailsResponseData data = response.getData();
            // The second argument names the absent part: "Data" for missing data, "Details" for a
            // missing survey.
            if(data==null) throw new MissingFieldException(taskName,"Data");
            SurveyDTO survey = data.getSurvey();
            if(survey==null) throw new MissingFieldException(taskName,"Details");
            if(listener!=null) listener.onResult(new TaskResult(survey, requestCode));
        } catch (Exception e){
            // The dialog is shown before the listener is told, and only here; the
            // transport-failure callback reports without a dialog.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
