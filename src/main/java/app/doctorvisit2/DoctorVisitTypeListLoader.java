/*
 * Loads the active doctor visit types and hands their list to the listener, tagged with resultId
 * so a shared listener can tell it from other tasks' results. execute builds the search criteria,
 * shows progress, registers the call with addCall and enqueues it, and both callbacks hide
 * progress first. A transport failure sends an EmptyResult with no dialog, while a delivered
 * response is validated by handleResponse.
 */
package app.doctorvisit2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.UiUtils;

import com.dalveno.generic.dto.DoctorVisitTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitTypeListResponse;
import com.dalveno.generic.response.DoctorVisitTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.menu.ApiFactory;

import app.api.DoctorVisitTypeApi;

import app.task.BaseTask;
import app.task.ApiCallback;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorVisitTypeListLoader extends BaseTask {

    public static Integer resultId = DoctorVisitTypeListLoader.class.getName().hashCode();

    public DoctorVisitTypeListLoader(@NonNull Context context, @NonNull TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Only Id and Name are requested, so code using the result should rely on just those two
        // fields; no page number or page size is set here.
        criteria.setResponseFields("Id,Name");
        Call<DoctorVisitTypeListResponse> apiCall =
            retrofit.create(DoctorVisitTypeApi.class).searchDoctorVisitTypes(criteria);
        showProgress();
        addCall(apiCall);

        apiCall.enqueue(
            new ApiCallback<DoctorVisitTypeListResponse>(context) {
                @Override
                public void onFailure(Throwable t) {
                    DoctorVisitTypeListLoader.this.hideProgress();

                    if (DoctorVisitTypeListLoader.this.listener != null) {
                        DoctorVisitTypeListLoader.this.listener.onResult(new TaskResult(new EmptyResult(), resultId));
                    }
                }

                @Override
                public void onSuccess(Response<DoctorVisitTypeListResponse> response) {
                    DoctorVisitTypeListLoader.this.hideProgress();
                    DoctorVisitTypeListLoader.this.handleResponse(response.body());
                }
            }
        );
    }

    /**
     * Checks run in order checkResponse, then data, then its content list; the first failure shows
     * the error dialog and sends EmptyResult, while an empty but non-null list is delivered as a
     * normal result.
     */
    private void handleResponse(DoctorVisitTypeListResponse response) {
        try {
            checkResponse(response);
            DoctorVisitTypeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<DoctorVisitTypeDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, resultId));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultId));
            }
        }
    }
}
