/*
 * Loads the active prescription types, asking only for their id and name, and passes the list to
 * the listener as a TaskResult tagged with this task's eventId. execute builds fixed criteria and
 * queues the call between showProgress and hideProgress. handleListResponse checks the reply and
 * unwraps the data and its content list. Any exception shows an error dialog and sends an
 * EmptyResult, and a transport failure also yields an EmptyResult.
 */
package app.prescriptiontype;

import android.content.Context;

import app.api.PrescriptionTypeApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import com.dalveno.generic.response.PrescriptionTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Task to load lists of {@link com.dalveno.generic.dto.PrescriptionTypeDTO}
 */
public class PrescriptionTypeListTask extends BaseTask {
    /**
     * Lets a listener tell this task's results apart; it is the class name's String hash, fixed
     * across runs.
     */
    public static Integer eventId = PrescriptionTypeListTask.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context  context
     * @param listener listener
     */
    public PrescriptionTypeListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Handle response after fetching list of {@link com.dalveno.generic.dto.PrescriptionTypeDTO}
     *
     * @param response response of the API call
     */
    private void handleListResponse(PrescriptionTypeListResponse response) {
        // Every exception in the try, including a null body, missing data or a null list, goes to
        // the catch, so the listener is notified with an EmptyResult rather than left waiting.
        try {
            checkResponse(response);
            PrescriptionTypeListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(this.taskName, "Data");
            List<PrescriptionTypeDTO> list = data.getContent();
            // An empty list passes and is delivered as a normal result.
            if (list == null) throw new MissingFieldException(this.taskName, "List");
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(list, eventId));
        } catch (Exception e) {
            // The error dialog shows the exception's message, for example the one from the
            // MissingFieldException above.
            UiUtils.showOkDialogWithText(this.context, R.string.dialog_title_error, e.getMessage());
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
        }
    }

    /**
     * Fetches list of {@link com.dalveno.generic.dto.PrescriptionTypeDTO}
     */
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(this.context);
        // The criteria take no outside input: there is no filter or setter, so each execute sends
        // the same request.
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Only id and name are requested, so other fields of each PrescriptionTypeDTO are not
        // requested.
        searchCriteria.setResponseFields("Id,Name");
        Call<PrescriptionTypeListResponse> listCall = retrofit.create(PrescriptionTypeApi.class).searchPrescriptionTypes(searchCriteria);
        showProgress();
        // The call is registered with the base task before it is queued.
        addCall(listCall);
        listCall.enqueue(new ApiCallback<PrescriptionTypeListResponse>(this.context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure goes straight to the listener as an EmptyResult, with no
                // dialog shown from this class.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
            }

            @Override
            public void onSuccess(Response<PrescriptionTypeListResponse> response) {
                hideProgress();
                // Progress is already hidden when this runs, so an error dialog from the handler
                // appears on its own.
                handleListResponse(response.body());
            }
        });
    }
}
