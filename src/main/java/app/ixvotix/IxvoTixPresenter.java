/*
 * Fetches the active daily shifts as IxvoTixDTO items and reports them to a TaskListener under
 * requestId. execute builds the request, shows progress and enqueues the call. The callback hides
 * progress on either outcome and passes the body to processResponse. processResponse checks the
 * body, requires both the data wrapper and its content list, then delivers the list. A failed
 * call, or a rejected or incomplete response, reaches the listener as an EmptyResult, after an
 * error dialog in the second case.
 */
package app.ixvotix;

import android.content.Context;

import app.api.IxvoTixApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;
import com.dalveno.generic.response.IxvoTixListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class IxvoTixPresenter extends BaseTask {

    /**
     * Derived from the class name's hash, so every instance shares it, and a listener serving
     * several tasks can tell these results apart.
     */
    public static Integer requestId = IxvoTixPresenter.class.getName().hashCode();

    public IxvoTixPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        IxvoTixApi api = apiClient.create(IxvoTixApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // Limits the reply to these four fields of each shift.
        searchCriteria.setResponseFields("Id,Name,StartTime,EndTime");
        Call<IxvoTixListResponse> apiCall = api.listDailyShifts(searchCriteria);
        showProgress();
        // The call goes to addCall before it is enqueued, so BaseTask holds it before any callback
        // can run.
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<IxvoTixListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            // This method shows no dialog here. The listener only gets an
                            // EmptyResult.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<IxvoTixListResponse> response) {
                        hideProgress();
                        IxvoTixListResponse body = response.body();
                        // A null body goes to checkResponse first. Any exception after that,
                        // including a NullPointerException from getData, lands in the catch block.
                        processResponse(body);
                    }
                });
    }

    private void processResponse(IxvoTixListResponse listResponse) {
        try {
            checkResponse(listResponse);
            IxvoTixListResponseData data = listResponse.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<IxvoTixDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            // The exception's message becomes the dialog text. The listener then still gets an
            // EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
