/*
 * Posts a DailyPelreRaDTO to the default API and checks that the server replied with a record id.
 * Outcomes are reported through dialogs, not through the listener. submitClaim shows progress and
 * enqueues the call. Its callback sends a 401 to a token refresh, passes a successful or bodied
 * reply to validateResponse, and parses any other reply's error body with Jackson before passing
 * that to validateResponse. Subclasses override validateResponse to add their own success
 * handling; the base version only throws a ValidationException when something is missing.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.menu.ApiFactory;
import app.api.DailyPelreRaApi;

import app.task.AuthHelper;
import app.task.BaseTask;
import app.task.TaskListener;

import app.exception.MissingFieldException;
import app.exception.ValidationException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Deprecated
public abstract class BaseTaDaSubmitTask extends BaseTask {
    public BaseTaDaSubmitTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Every failure is wrapped into a ValidationException that carries the original message: a
     * checkResponse error, a null data block or a null id. Callers therefore only need to catch
     * one type.
     */
    protected void validateResponse(BaseAddResponse data) throws ValidationException {
        try {
            checkResponse(data);
            BaseAddResponseData response = data.getData();
            if (response == null) throw new MissingFieldException("Data");
            Long id = response.getId();
            if (id == null) throw new MissingFieldException("Id");
        } catch (Exception ex) {
            throw new ValidationException(ex.getMessage());
        }
    }

    protected void submitClaim(DailyPelreRaDTO payload) {
        // A final local copy, used by the anonymous callback below for the token refresh.
        final Context context = this.context;
        Retrofit retrofit = ApiFactory.createDefaultApi(context);
        DailyPelreRaApi api = retrofit.create(DailyPelreRaApi.class);
        Call<BaseAddResponse> call = api.manageDailyPelreRa(payload);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    // A 401 refreshes the token and shows a notice under the error title; the
                    // claim is not resent here.
                    if (response.code() == 401) {
                        AuthHelper.refreshToken(context);
                        showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if(response.isSuccessful() || response.body() != null) {
                        BaseAddResponse data = response.body();
                        try {
                            validateResponse(data);
                        } catch (Exception ex) {
                            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    } else {
                        // The error body is read as JSON in the same BaseAddResponse shape, so
                        // validateResponse can examine it like a normal reply.
                        String jsonANS = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseAddResponse data = objectMapper.readValue(jsonANS, BaseAddResponse.class);
                        // As in the success branch, a ValidationException thrown here is shown
                        // in an error dialog, unless an override handles it itself.
                        try {
                            validateResponse(data);
                        } catch (Exception ex) {
                            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Catches any other exception thrown in this handler, including a failure to
                    // read or parse the error body, and shows its message.
                    e.printStackTrace();
                    showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                // Network-level failures go straight to an error dialog; nothing in this class
                // calls the listener.
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

}
