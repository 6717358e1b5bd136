/*
 * Loads one page of active specialities, with their id and name only, and reports the page to a
 * TaskListener under requestId. The page number and page size come from the pageNumber and
 * recordsPerPage fields that BaseTask provides. After checkResponse passes and both the data
 * wrapper and its content list are present, updatePaging receives the response data before the
 * listener gets the list. A network failure sends an EmptyResult. A rejected or incomplete
 * response shows an error dialog first and then sends an EmptyResult.
 */
package app.speciality2;

import android.content.Context;

import app.api.SpecialityApi;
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

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.response.SpecialityListResponse;
import com.dalveno.generic.response.SpecialityListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class SpecialityPresenter extends BaseTask {

    /**
     * Shared by all instances through the class name's hash, so a listener can tell these results
     * apart from other tasks'.
     */
    public static Integer requestId = SpecialityPresenter.class.getName().hashCode();

    public SpecialityPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        SpecialityApi api = apiClient.create(SpecialityApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // Paging values are read when execute runs, so they must be set before each call to fetch
        // the intended page.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        searchCriteria.setResponseFields("Id,Name");
        Call<SpecialityListResponse> apiCall = api.listSpecialities(searchCriteria);
        showProgress();
        // Registered with addCall before enqueueing, so BaseTask holds the call before any
        // callback runs.
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<SpecialityListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            // A failed call delivers an EmptyResult without a dialog from this
                            // method, and updatePaging is not reached.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<SpecialityListResponse> response) {
                        hideProgress();
                        SpecialityListResponse body = response.body();
                        // A null body still goes to processResponse, whose catch block handles the
                        // failure that follows.
                        processResponse(body);
                    }
                });
    }

    private void processResponse(SpecialityListResponse listResponse) {
        try {
            checkResponse(listResponse);
            SpecialityListResponseData data = listResponse.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<SpecialityDTO> list = data.getContent();
            if (list == null) {
                // The missing-list error is reported under the label "Details".
                throw new MissingFieldException(taskName, "Details");
            }
            // Only reached once both checks above pass. A missing wrapper or list skips paging
            // entirely.
            updatePaging(data);
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            // The exception's message fills the dialog, and the listener still gets an EmptyResult
            // afterwards.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
