/*
 * Loads the active leave types, with only their id and name, and reports them to a TaskListener
 * under requestId. execute shows progress, registers the call through addCall and enqueues it, and
 * either callback hides progress again. processResponse runs checkResponse, then requires the data
 * wrapper and its content list. Anything missing or thrown shows an error dialog and sends an
 * EmptyResult. A network failure sends an EmptyResult without that dialog.
 */
package app.leavetype;

import android.content.Context;

import app.api.LeaveTypeApi;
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

import com.dalveno.generic.dto.LeaveTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LeaveTypeListResponse;
import com.dalveno.generic.response.LeaveTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class LeaveTypePresenter extends BaseTask {

    /**
     * Same for every instance, taken from the class name's hash. Listeners compare it to tell
     * leave-type results from other tasks'.
     */
    public static Integer requestId = LeaveTypePresenter.class.getName().hashCode();

    public LeaveTypePresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        LeaveTypeApi api = apiClient.create(LeaveTypeApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // The reply is limited to each leave type's id and name.
        searchCriteria.setResponseFields("Id,Name");
        Call<LeaveTypeListResponse> apiCall = api.listLeaveTypes(searchCriteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<LeaveTypeListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            // The listener gets an EmptyResult instead of the list, so it must
                            // check the result type.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<LeaveTypeListResponse> response) {
                        hideProgress();
                        LeaveTypeListResponse body = response.body();
                        // The body may be null. processResponse catches whatever that leads to.
                        processResponse(body);
                    }
                });
    }

    private void processResponse(LeaveTypeListResponse listResponse) {
        try {
            checkResponse(listResponse);
            LeaveTypeListResponseData data = listResponse.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<LeaveTypeDTO> list = data.getContent();
            // An empty list is not an error and is delivered as is. Only a missing list is
            // rejected.
            if (list == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            // Shows the exception's message with the error title, before the EmptyResult below.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
