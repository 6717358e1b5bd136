/*
 * Fetches the full details of one primary order and hands them to the listener. requestDetails
 * sends the given order DTO to the preview endpoint and shows progress until the reply or a
 * failure arrives. It then routes the reply by status: a 401 refreshes the token, a body goes to
 * handleDetailsResponse, and an error body is parsed into the same response type and checked the
 * same way. Transport failures and missing fields end in an error dialog rather than a listener
 * call.
 */
package app.order2;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;
import app.api.PrimaryOrderApi;

import app.task.AuthHelper;
import app.task.BaseTask;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryOrderDetailsTask extends BaseTask {

    /**
     * Built from the hash of the class name, so it is fixed for this class and lets a listener
     * shared by several tasks tell which task a TaskResult came from.
     */
    public static Integer requestCode = PrimaryOrderDetailsTask.class.getName().hashCode();

    public PrimaryOrderDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Unwraps the reply one level at a time: response, then data, then the primary order. A
     * missing level throws MissingFieldException, and the catch turns it into an error dialog, so
     * the listener only ever sees a complete order.
     */
    private void handleDetailsResponse(PrimaryOrderDetailsResponse response) {
        try {
            checkResponse(response);
            PrimaryOrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException("Data");
            }
            PrimaryOrderDTO details = data.getPrimaryOrder();
            if (details == null) {
                throw new MissingFieldException("Primary Order");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(details, requestCode));
            }
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void requestDetails(PrimaryOrderDTO dto) {
        Retrofit api = ApiFactory.createDefaultApi(context);
        Call<PrimaryOrderDetailsResponse> call = api.create(PrimaryOrderApi.class).
                previewPrimaryOrder(
                        dto);
        // Progress is shown once the call is built, and each callback path hides it before doing
        // anything else.
        showProgress();
        call.enqueue(new Callback<PrimaryOrderDetailsResponse>() {
            @Override
            public void onFailure(Call<PrimaryOrderDetailsResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<PrimaryOrderDetailsResponse> call, Response<PrimaryOrderDetailsResponse> response) {
                hideProgress();
                // A 401 is not retried. The token is refreshed and the user is told, so the
                // details must be requested again; a failed refresh is only printed.
                if (response.code() == 401) {
                    try {
                        AuthHelper.refreshToken(context);
                        showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                } else if (response.isSuccessful() || response.body() != null) {
                    handleDetailsResponse(response.body());
                } else {
                    // parse error body
                    try {
                        // The error body's text is mapped onto the same response type, so any message
                        // it carries goes through the usual validation and dialog. If reading or
                        // mapping fails, the error is printed and shown in an error dialog.
                        String errorText = response.errorBody().string();
                        handleDetailsResponse(new ObjectMapper().readValue(errorText, PrimaryOrderDetailsResponse.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }
        });
    }
}
