/*
 * Fetches active site owner types from the pharma API, requesting only the Id and Name fields, and
 * passes them to the TaskListener. execute queues the Retrofit call asynchronously with progress
 * shown. The callback hides progress and hands the body to handleResponse or reports an
 * EmptyResult. No page number or records per page is sent, and paging state is left untouched.
 */
package app.siteowner;

import android.content.Context;

import app.api.SiteOwnerTypeApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import com.dalveno.generic.response.SiteOwnerTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SiteOwnerTypeLoader extends BaseTask {
    /**
     * Hash of the class name, tagging each result this loader sends so a listener shared with
     * other tasks can tell them apart.
     */
    public static Integer requestId = SiteOwnerTypeLoader.class.getName().hashCode();

    public SiteOwnerTypeLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        SiteOwnerTypeApi api = apiClient.create(SiteOwnerTypeApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setResponseFields("Id,Name");
        Call<SiteOwnerTypeListResponse> request = api.listSiteOwnerTypes(searchCriteria);
        showProgress();
        addCall(request);
        request.enqueue(
                new ApiCallback<SiteOwnerTypeListResponse>(context) {
                    @Override
                    public void onSuccess(Response<SiteOwnerTypeListResponse> response) {
                        hideProgress();
                        SiteOwnerTypeListResponse responseObj = response.body();
                        handleResponse(responseObj);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed call still produces a result, an EmptyResult under the same
                        // requestId, so the listener is not left waiting.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                }
        );
    }

    /**
     * checkResponse, missing data or a null content list all throw into the catch, which shows the
     * message in an error dialog and sends an EmptyResult instead of the list.
     */
    private void handleResponse(SiteOwnerTypeListResponse response) {
        try {
            checkResponse(response);
            SiteOwnerTypeListResponseData data = response.getData();
            if(data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<SiteOwnerTypeDTO> list = data.getContent();
            if(list == null) {
                throw new MissingFieldException(taskName, "List");
            }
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
