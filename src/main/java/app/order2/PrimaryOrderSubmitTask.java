/*
 * Sends a primary order to the server as a reorder and reports the outcome to the user through
 * dialogs. submitOrder posts the DTO and shows progress until the call returns. A 401 refreshes
 * the token, a body goes to handleSubmitResponse, and an error body is parsed as BaseAddResponse
 * and checked the same way. Unlike the details task, success ends in a dialog, and this class
 * never calls the listener passed to it.
 */
package app.order2;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;
import app.api.PrimaryOrderApi;

import app.task.AuthHelper;
import app.task.BaseTask;
import app.task.TaskListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryOrderSubmitTask extends BaseTask {

    public PrimaryOrderSubmitTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Success is shown only when the reply has a data block with a non-null Id. Only null is
     * rejected, so an Id of 0 still counts as a stored order. Any other exception, such as a null
     * response, lands in the error dialog.
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException("Data");
            }
            if (data.getId() == null) {
                throw new MissingFieldException("Id");
            }
            showSuccessDialogRes(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void submitOrder(PrimaryOrderDTO dto) {
        Retrofit api = ApiFactory.createDefaultApi(context);
        Call<BaseAddResponse> call = api.create(PrimaryOrderApi.class).
                reOrderPrimaryOrder(
                        dto);
        // Progress is shown after the call is built, and both callbacks hide it first, so the
        // spinner ends whether the call fails or returns.
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // The order is not resent after the token refresh, so the user has to submit
                // again; a failed refresh is only printed.
                if (response.code() == 401) {
                    try {
                        AuthHelper.refreshToken(context);
                        showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                } else if (response.isSuccessful() || response.body() != null) {
                    handleSubmitResponse(response.body());
                } else {
                    // parse error body
                    try {
                        // The error body's text is mapped onto BaseAddResponse, so any message it
                        // carries is shown through the usual error dialog. If mapping fails, the
                        // error is printed and shown in the error dialog.
                        String errorText = response.errorBody().string();
                        handleSubmitResponse(new ObjectMapper().readValue(errorText, BaseAddResponse.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }
        });
    }
}
