/*
 * Fetches one page of active LantaTor records from the pharma API and reports the list to the
 * listener under this class's tag, or an EmptyResult when anything fails. execute fills the search
 * criteria from the inherited pageNumber and recordsPerPage, shows progress, registers the call
 * and enqueues it. Both callback paths hide progress first. On success, handleResponse validates
 * the body, updates paging and reports the list, and a validation error also shows an error
 * dialog.
 */
package app.lantator;

import android.content.Context;

import app.api.LantaTorApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.LantaTorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LantaTorListResponse;
import com.dalveno.generic.response.LantaTorListResponseData;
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

public class LantaTorPresenter extends BaseTask {

    // Identifies this task's results to the listener
    public static Integer tag = LantaTorPresenter.class.getName().hashCode();

    public LantaTorPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Any exception from checkResponse, a null data or a null content list ends in the catch.
     * There the message is shown in a dialog and an EmptyResult is still reported, so the listener
     * hears back either way.
     */
    private void handleResponse(LantaTorListResponse response) {
        try {
            checkResponse(response);
            LantaTorListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<LantaTorDTO> details = data.getContent();
            if (details == null) throw new MissingFieldException(taskName, "List");
            updatePaging(data);
            updatePaging(data);
            // success
            if (listener != null) listener.onResult(new TaskResult(details, tag));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), tag));
        }
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        // Restricts the payload to the id, name, code and the related TorbeVia id.
        dto.setResponseFields("Id,Name,Code,TorbeVia(Id)");
        Call<LantaTorListResponse> call = retrofit.create(LantaTorApi.class).listDistributionRoutes(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<LantaTorListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                LantaTorPresenter.this.hideProgress();
                if (LantaTorPresenter.this.listener != null) {
                    LantaTorPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<LantaTorListResponse> response) {
                LantaTorPresenter.this.hideProgress();
                // A null body still ends in handleResponse's catch, since getData on it throws
                // even if checkResponse lets it pass.
                handleResponse(response.body());
            }
        });
    }
}
