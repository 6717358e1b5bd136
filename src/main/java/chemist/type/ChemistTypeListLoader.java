/*
 * Fetches the active chemist types and hands the list, or an EmptyResult when anything fails, to
 * the TaskListener tagged with requestCode. execute builds the search criteria, shows progress,
 * registers the Retrofit call with the task through addCall and enqueues it. The callback hides
 * progress, then routes the reply body into processResponse, which validates it before reporting.
 */
package chemist.type;

import android.content.Context;

import app.api.ChemistTypeApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.ChemistTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistTypeListResponse;
import com.dalveno.generic.response.ChemistTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class ChemistTypeListLoader extends BaseTask {
    /**
     * Derived from the hash of the class name, so the value is the same on every run; a listener
     * shared by several tasks can use it to tell this loader's results apart.
     */
    public static Integer requestCode = ChemistTypeListLoader.class.getName().hashCode();

    public ChemistTypeListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Any exception from checkResponse or from a missing Data or content list shows an error
     * dialog with its message and reports an EmptyResult instead. A null body that gets past
     * checkResponse fails on getData and takes the same path. An empty list is not an error and is
     * passed on unchanged.
     */
    private void processResponse(ChemistTypeListResponse chemistTypeListResponse) {
        try {
            checkResponse(chemistTypeListResponse);
            ChemistTypeListResponseData data = chemistTypeListResponse.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<ChemistTypeDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Only Id and Name are named in the response field list, so other chemist type fields
        // should not be relied on by the listener.
        searchCriteria.setResponseFields("Id,Name");
        Call<ChemistTypeListResponse> call = retrofit.create(ChemistTypeApi.class).searchChemistTypes(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ChemistTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Failure reports an EmptyResult with no dialog raised in this method.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ChemistTypeListResponse> response) {
                hideProgress();
                processResponse(response.body());
            }
        });
    }

}
