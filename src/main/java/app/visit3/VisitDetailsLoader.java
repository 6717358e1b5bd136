/*
 * Fetches one visit by id from the pharma API and reports it to a TaskListener. loadVisit builds
 * the call, shows progress, registers the call and enqueues it. The callback hides progress and
 * passes the body to handleVisitDetails. That handler unwraps the single VisitDTO from the data
 * block. Any failure shows an error dialog and delivers an EmptyResult, and each result is tagged
 * with requestCode.
 */
package app.visit3;

import android.content.Context;

import app.api.VisitApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitDetailsLoader extends BaseTask {
    // TASK IDENTIFIER
    public static Integer requestCode = VisitDetailsLoader.class.getName().hashCode();

    public VisitDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    // REGION PRIVATE METHODS
    private void handleVisitDetails(VisitDetailsResponse response) {
        // Exceptions from checkResponse, from a null body, or from the missing data or visit
        // checks all end in the catch.
        try {
            checkResponse(response);
            VisitDetailsResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            VisitDTO visit = responseData.getVisit();
            // A reply without a visit is an error, so a successful result always carries a
            // non-null VisitDTO.
            if (visit == null) throw new MissingFieldException(taskName, "Details");
            // RETURN RESULT TO LISTENER
            if (listener != null) {
                // The listener receives the DTO itself rather than a list.
                listener.onResult(new TaskResult(visit, requestCode));
            }
        } catch (Exception ex) {
            // An exception thrown by listener.onResult inside the try also reaches here and
            // triggers a second, empty result.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
    // ENDREGION

    public void loadVisit(Long visitId) {
        // CREATE API
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // CREATE SERVICE
        VisitApi service = retrofit.create(VisitApi.class);
        // CALL ASYNCHRONOUS API
        Call<VisitDetailsResponse> call = service.fetchVisit(visitId);
        // Progress is shown before enqueueing and hidden first in both callbacks, before any
        // dialog or listener call.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<VisitDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<VisitDetailsResponse> apiResponse) {
                hideProgress();
                VisitDetailsResponse response = apiResponse.body();
                handleVisitDetails(response);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // A failed call reports only an EmptyResult under the same requestCode.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
