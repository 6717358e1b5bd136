/*
 * Sends a VisitDTO to the pharma API's add-visit call and reports the id returned by the server to
 * a TaskListener. submitVisit shows progress, registers the call and enqueues it. The callback
 * hides progress and passes the body to handleSubmitResult. That handler delivers the new id, or
 * shows an error dialog and delivers an EmptyResult, tagged with requestCode.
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
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitSubmitter extends BaseTask {
    /**
     * Taken from this class's name hash and attached to each result this task sends.
     */
    public static Integer requestCode = VisitSubmitter.class.getName().hashCode();

    public VisitSubmitter(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleSubmitResult(BaseAddResponse response) {
        // Exceptions from checkResponse, from a null body, or from the missing data or id checks
        // all end in the catch.
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            Long dataId = responseData.getId();
            // A reply without an id is an error, so a successful result always carries a non-null
            // Long.
            if (dataId == null) throw new MissingFieldException(taskName, "Details");
            // RETURN RESULT TO LISTENER
            if (listener != null) {
                listener.onResult(new TaskResult(dataId, requestCode));
            }
        } catch (Exception ex) {
            // If listener.onResult throws inside the try, the listener is then called again here
            // with an empty result.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * The visit is sent as given, and this method sets none of its fields.
     */
    public void submitVisit(VisitDTO visit) {
        // CREATE API
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // CREATE SERVICE
        VisitApi service = retrofit.create(VisitApi.class);
        // CALL ASYNCHRONOUS API
        Call<BaseAddResponse> call = service.addVisit(visit);
        // Progress is shown before the call starts and hidden first in each callback.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> apiResponse) {
                hideProgress();
                BaseAddResponse response = apiResponse.body();
                handleSubmitResult(response);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // A failed call delivers only an EmptyResult under this task's requestCode.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
