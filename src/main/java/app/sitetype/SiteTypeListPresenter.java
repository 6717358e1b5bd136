/*
 * Loads the active site types, asking only for the Id and Name fields, through an asynchronous
 * Retrofit call. The listener always receives one TaskResult tagged with requestTag: the list on
 * success, or an EmptyResult after a failure or a bad response. Progress is shown before the call
 * is queued and hidden in both callbacks.
 */
package app.sitetype;

import android.content.Context;

import app.api.SiteTypeApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteTypeDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import com.dalveno.generic.response.SiteTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class SiteTypeListPresenter extends BaseTask {

    /**
     * Every instance shares this hash of the class name, so a listener can tell this task's
     * results from other tasks'.
     */
    public static Integer requestTag = SiteTypeListPresenter.class.getName().hashCode();

    public SiteTypeListPresenter(Context context, TaskListener taskListener) {
        super(context, taskListener);
    }

    /**
     * Any exception is caught here: a failed checkResponse, missing data or content, or a null
     * body. Its message is shown in an error dialog and an EmptyResult follows. An empty but
     * non-null list still counts as a success.
     */
    private void handleResponse(SiteTypeListResponse response) {
        try {
            checkResponse(response);

            SiteTypeListResponseData responseData = response.getData();

            if (responseData == null) {
                throw new MissingFieldException(this.taskName, "Data");
            }

            List<SiteTypeDTO> list = responseData.getContent();
            if (list == null) {
                throw new MissingFieldException(this.taskName, "List");
            }

            if (this.listener != null) {
                this.listener.onResult(new TaskResult(list, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(
                    this.context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SiteTypeApi api = retrofit.create(SiteTypeApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setResponseFields("Id,Name");
        Call<SiteTypeListResponse> call = api.listSiteTypes(criteria);
        showProgress();
        // The call is registered with BaseTask before enqueue.
        addCall(call);
        call.enqueue(
                new ApiCallback<SiteTypeListResponse>(this.context) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // This override shows no dialog itself; it only hides progress and reports
                        // an empty result.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<SiteTypeListResponse> apiResponse) {
                        hideProgress();
                        handleResponse(apiResponse.body());
                    }
                });
    }
}
