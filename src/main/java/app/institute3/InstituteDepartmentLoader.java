/*
 * Fetches active institute departments from the pharma API, asking only for the Id and Name fields
 * and for one page sized by the paging values held in BaseTask. execute builds the search
 * criteria, shows progress and queues the Retrofit call asynchronously. The callback hides
 * progress and either hands the body to handleResponse or reports an EmptyResult. handleResponse
 * validates the body, refreshes paging from the response data and passes the department list to
 * the listener. Each outcome reaches the listener, when one is set, tagged with requestId.
 */
package app.institute3;

import android.content.Context;

import app.api.InstituteDepartmentApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.InstituteDepartmentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteDepartmentListResponse;
import com.dalveno.generic.response.InstituteDepartmentListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads Institute Department from server
 */
public class InstituteDepartmentLoader extends BaseTask {
    /**
     * Hash of the fully qualified class name, so a TaskListener shared with other tasks can tell
     * this loader's results apart from theirs.
     */
    public static Integer requestId = InstituteDepartmentLoader.class.getName().hashCode();

    public InstituteDepartmentLoader(Context context, TaskListener listener) {
        super(context, listener);
    }


    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        InstituteDepartmentApi api = apiClient.create(InstituteDepartmentApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        searchCriteria.setResponseFields("Id,Name");
        Call<InstituteDepartmentListResponse> request = api.listInstituteDepartments(searchCriteria);
        // Progress is shown before the call is queued and hidden again in both callback paths.
        showProgress();
        addCall(request);
        request.enqueue(
                new ApiCallback<InstituteDepartmentListResponse>(context) {
                    @Override
                    public void onSuccess(Response<InstituteDepartmentListResponse> response) {
                        hideProgress();
                        InstituteDepartmentListResponse responseObj = response.body();
                        handleResponse(responseObj);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                }
        );
    }

    /**
     * Any exception here, including those from checkResponse and the null checks below, becomes an
     * error dialog showing its message followed by an EmptyResult, so no exception reaches the
     * listener.
     */
    private void handleResponse(InstituteDepartmentListResponse response) {
        try {
            checkResponse(response);
            InstituteDepartmentListResponseData data = response.getData();
            if(data == null) {
                // A body without data, or data without content, counts as an error and ends in the
                // catch below.
                throw new MissingFieldException(taskName, "Data");
            }
            List<InstituteDepartmentDTO> list = data.getContent();
            if(list == null) {
                throw new MissingFieldException(taskName, "List");
            }
            // Paging state is refreshed from the response data before the list is delivered, so
            // the listener already sees it updated.
            updatePaging(data);
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestId));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
