/*
 * Fetches the active chamber types, asking the server only for Id and Name, and reports them to
 * the listener. execute builds the search criteria, shows progress, hands the call to addCall and
 * enqueues it. The callback hides progress and passes the body to handleResponse. Every path ends
 * with one TaskResult tagged with requestTag: the DTO list when both data and content are present,
 * otherwise an EmptyResult.
 */
package app.chamber;

import android.content.Context;

import app.api.ChamberTypeApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.ChamberTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChamberTypeListResponse;
import com.dalveno.generic.response.ChamberTypeListResponseData;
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

public class ChamberTypeListTask extends BaseTask {
    /**
     * Hash of the class name, sent with every TaskResult from this task so a listener can tell
     * which task a result came from.
     */
    public static Integer requestTag = ChamberTypeListTask.class.getName().hashCode();

    public ChamberTypeListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        criteria.setResponseFields("Id,Name");
        ChamberTypeApi service = retrofit.create(ChamberTypeApi.class);
        Call<ChamberTypeListResponse> apiCall = service.getChamberTypeList(criteria);
        showProgress();
        addCall(apiCall);
        // Both callbacks hide progress first, so the indicator is cleared whatever the outcome. A
        // transport failure gives the listener an EmptyResult, and this class shows no dialog for
        // it.
        apiCall.enqueue(new ApiCallback<ChamberTypeListResponse>(context) {
            @Override
            public void onSuccess(Response<ChamberTypeListResponse> response) {
                ChamberTypeListTask.this.hideProgress();
                ChamberTypeListTask.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                ChamberTypeListTask.this.hideProgress();
                if (ChamberTypeListTask.this.listener != null) {
                    ChamberTypeListTask.this.listener.onResult(new TaskResult(new EmptyResult(), ChamberTypeListTask.requestTag));
                }
            }
        });
    }

    private void handleResponse(ChamberTypeListResponse response) {
        // Any exception in this block ends in an error dialog showing its message and an
        // EmptyResult for the listener. That covers a MissingFieldException from the checks below,
        // and also a null body reaching getData.
        try {
            checkResponse(response);
            ChamberTypeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<ChamberTypeDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "Details");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(list, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

}
