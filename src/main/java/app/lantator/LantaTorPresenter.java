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

import exception.MissingFieldException;

import java.util.List;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches one page of active distribution routes and reports the list to the listener under tag.
 */
public class LantaTorPresenter extends BaseTask {

    // Identifies this task's results to the listener
    public static Integer tag = LantaTorPresenter.class.getName().hashCode();

    public LantaTorPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Missing data or content ends in an error dialog plus an EmptyResult, so a non-null listener
     * still gets a result.
     */
    private void handleResponse(LantaTorListResponse response) {
        try {
            checkResponse(response);
            LantaTorListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(origin, "Data");
            List<LantaTorDTO> details = data.getContent();
            if (details == null) throw new MissingFieldException(origin, "List");
            // Page state is updated only once content is known to be non-null, and before the
            // listener receives the list.
            updatePageInfo(data);
            updatePageState(data);
            // success
            if (listener != null) listener.onTaskComplete(new TaskResult(details, tag));
        } catch (Exception e) {
            UiUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onTaskComplete(new TaskResult(new EmptyResult(), tag));
        }
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.getClient(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // pageNumber and recordsPerPage are inherited, so this sends whatever paging the task
        // currently holds.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        // Only these fields are requested, so other DTO fields in the result may be unset.
        dto.setResponseFields("Id,Name,Code,TorbeVia(Id)");
        Call<LantaTorListResponse> call = retrofit.create(LantaTorApi.class).getList(dto);
        // Progress is shown before the call is queued and hidden first in both callbacks.
        showProgress();
        addCall(call);
        call.n(new ApiCallback<LantaTorListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                LantaTorPresenter.this.hideProgress();
                if (LantaTorPresenter.this.listener != null) {
                    LantaTorPresenter.this.listener.onTaskComplete(new TaskResult(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<LantaTorListResponse> response) {
                LantaTorPresenter.this.hideProgress();
                handleResponse(response.a());
            }
        });
    }
}
