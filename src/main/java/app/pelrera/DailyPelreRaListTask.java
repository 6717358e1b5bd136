/*
 * Loads the DailyPelreRaDTO records that match a SearchCriteriaDTO from the default API and passes
 * the list to the listener. loadClaims shows progress and enqueues the call with a plain Retrofit
 * Callback. That callback refreshes the token on a 401 and hands a successful or bodied reply to
 * handleListResponse. Any other reply has its error body parsed with Jackson and then goes to
 * handleListResponse too. handleListResponse checks the response chain and reports the list;
 * errors only produce dialogs and are not reported to the listener.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyPelreRaListResponse;
import com.dalveno.generic.response.DailyPelreRaListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import app.menu.ApiFactory;
import app.api.DailyPelreRaApi;

import app.exception.MissingFieldException;

import app.task.AuthHelper;
import app.task.BaseTask;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Deprecated
public class DailyPelreRaListTask extends BaseTask {
    public static Integer requestKey = DailyPelreRaListTask.class.getName().hashCode();

    public DailyPelreRaListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * An empty list still reaches the listener. Only a checkResponse failure, a null data block or
     * a null list stops it, and then only an error dialog appears.
     */
    private void handleListResponse(DailyPelreRaListResponse data){
        try {
            checkResponse(data);
            DailyPelreRaListResponseData response = data.getData();
            if(response == null)throw new MissingFieldException("Data");
            List<DailyPelreRaDTO> list = response.getContent();
            if(list == null) throw new MissingFieldException("TA DA Claim List");
            // Example: content of [] first shows the no-data dialog and then sends [] to the
            // listener.
            if(list.size() == 0){
                showSuccessDialogRes(R.string.dialog_title_success, R.string.common_no_data);
            }
            if(listener != null) listener.onResult(new TaskResult(list, requestKey));
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
    public void loadClaims(SearchCriteriaDTO searchCriteria) {
        // A final local copy, used by the anonymous callback for the token refresh.
        final Context context = this.context;
        Retrofit retrofit = ApiFactory.createDefaultApi(context);
        DailyPelreRaApi api = retrofit.create(DailyPelreRaApi.class);
        Call<DailyPelreRaListResponse> call = api.listDailyTaDaClaims(searchCriteria);
        showProgress();
        call.enqueue(new Callback<DailyPelreRaListResponse>() {
            @Override
            public void onResponse(Call<DailyPelreRaListResponse> call, Response<DailyPelreRaListResponse> response) {
                hideProgress();
                try {
                    // On a 401 the token is refreshed and a notice is shown; the list is not
                    // requested again and the listener is not called.
                    if (response.code() == 401) {
                        AuthHelper.refreshToken(context);
                        showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if(response.isSuccessful() || response.body() != null) {
                        handleListResponse(response.body());
                    } else {
                        // The error body is parsed in the same list response shape, so
                        // handleListResponse can check it the same way.
                        String jsonANS = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        DailyPelreRaListResponse data = objectMapper.readValue(jsonANS, DailyPelreRaListResponse.class);
                        handleListResponse(data);
                    }
                } catch (Exception e) {
                    // A parse failure or any other exception here is printed and shown in the
                    // error dialog. The listener is not called.
                    e.printStackTrace();
                    showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DailyPelreRaListResponse> call, Throwable t) {
                hideProgress();
                // On a transport failure only a dialog is shown; the listener is not called.
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
