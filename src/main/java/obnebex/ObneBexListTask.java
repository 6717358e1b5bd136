/*
 * Loads the active ObneBex items from the pharma API for a TaskListener. execute builds the
 * criteria, shows progress, registers the call via addCall and enqueues it; the callback hides
 * progress and passes the body to handleResponse. The listener, when set, gets the item list or,
 * when the request or a check fails, an EmptyResult, tagged with resultCode.
 */
package obnebex;

import android.content.Context;

import app.api.ObneBexService;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.ObneBexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ObneBexListResponse;
import com.dalveno.generic.response.ObneBexListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ObneBexListTask extends BaseTask {

    /**
     * Taken from the class name's hash, so it stays the same across runs and lets a listener
     * shared by several tasks tell this task's results apart.
     */
    public static Integer resultCode = ObneBexListTask.class.getName().hashCode();

    public ObneBexListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * checkResponse and the two null checks run in order, and any exception among them is caught:
     * its message goes into an error dialog and the listener gets an EmptyResult. An empty content
     * list is not an error and is passed on.
     */
    private void handleResponse(ObneBexListResponse response) {
        try {
            checkResponse(response);
            ObneBexListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<ObneBexDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "Details");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(list, resultCode));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultCode));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setResponseFields("Id,Name,Required");
        ObneBexService api = retrofit.create(ObneBexService.class);
        Call<ObneBexListResponse> call = api.list(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<ObneBexListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<ObneBexListResponse> response) {
                        hideProgress();
                        // A null body, which Retrofit gives for an unsuccessful response, still
                        // ends in handleResponse's catch, because either checkResponse or the
                        // getData call then throws.
                        handleResponse(response.body());
                    }
                }
        );
    }
}
