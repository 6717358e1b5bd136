/*
 * Fetches the active transports asynchronously and reports them to the listener under requestId.
 * execute sets only the active flag on a SearchCriteriaDTO, shows progress, hands the call to
 * addCall and enqueues it, and each callback first hides progress. A received body is checked with
 * checkResponse and unwrapped from data.content. Any exception on that path shows an error dialog
 * with its message before an EmptyResult is sent.
 */
package transport;

import android.content.Context;

import app.api.TransportApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.TransportDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TransportListResponse;
import com.dalveno.generic.response.TransportListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the active transports in one request and hands the list to the listener, tagged with
 * {@link #requestId}; a failure hands an EmptyResult instead.
 */
public class TransportLoader extends BaseTask {
    /**
     * Derived from the class's full name, so it stays fixed for this class across runs; listeners
     * match results on it.
     */
    public static Integer requestId = TransportLoader.class.getName().hashCode();

    public TransportLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        Call<TransportListResponse> apiCall = retrofit.create(TransportApi.class).searchTransports(searchCriteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<TransportListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<TransportListResponse> response) {
                hideProgress();
                // If the body is null, getData throws a NullPointerException unless checkResponse
                // already threw, and the catch reports an EmptyResult.
                processResponse(response.body());
            }
        });
    }

    private void processResponse(TransportListResponse response) {
        try {
            // checkResponse runs before data is read, so a rejected response never reaches
            // getData.
            checkResponse(response);
            TransportListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<TransportDTO> list = data.getContent();
            // Null content fails with a missing-field error, while an empty list is a valid
            // result.
            if (list == null) throw new MissingFieldException(taskName, "Details");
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
