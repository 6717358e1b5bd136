/*
 * Fetches active academic degrees one page at a time, asking the server only for Id and Name. It
 * reports to the TaskListener with a TaskResult tagged with this class's requestCode. On success
 * the content list is delivered after paging is updated. A transport failure, a failure raised by
 * checkResponse, or a missing data or list field delivers an EmptyResult instead; all of these
 * except a transport failure also show an error dialog. Page number and page size come from
 * BaseTask state when execute runs.
 */
package app.degree;

import android.content.Context;

import app.api.AcademicDegreeApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DegreeListResponse;
import com.dalveno.generic.response.DegreeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DegreeListLoader extends BaseTask {

    /**
     * Derived from the class name so listeners can tell which loader produced a TaskResult.
     */
    public static Integer requestCode = DegreeListLoader.class.getName().hashCode();

    public DegreeListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Checks the reply in order, server status first, then the data object and then its list, and
     * stops at the first failure.
     */
    private void handleDegreeResponse(DegreeListResponse response) {
        try {
            checkResponse(response);
            DegreeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<AcademicDegreeDTO> degreeList = data.getContent();
            if (degreeList == null) {
                throw new MissingFieldException(taskName, "List");
            }
            updatePaging(data);
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(degreeList, requestCode));
            }
        } catch (Exception e) {
            // The error dialog shows the exception's message.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit api = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setResponseFields("Id,Name");
        Call<DegreeListResponse> apiCall = api.create(AcademicDegreeApi.class).listAcademicDegrees
                (criteria);
        // Progress is shown before enqueueing, and each callback hides it before doing anything
        // else.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<DegreeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A network failure reports EmptyResult without a dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<DegreeListResponse> response) {
                hideProgress();
                handleDegreeResponse(response.body());
            }
        });

    }
}
