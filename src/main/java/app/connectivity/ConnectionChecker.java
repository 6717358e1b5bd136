/*
 * Checks that the server can be reached by requesting its actuator info through Retrofit, and
 * reports the outcome in a dialog. execute builds the call, shows progress, hands the call to the
 * base task with addCall and then enqueues it. Each callback hides progress before showing
 * anything. A transport failure shows the error dialog with the throwable's message. A delivered
 * response goes through handleResponse, which requires checkResponse to pass and the data field to
 * be non-null before it shows the success dialog.
 */
package app.connectivity;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.UiUtils;

import com.dalveno.generic.response.CheckResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;

import app.api.SystemApi;

import app.task.BaseTask;
import app.task.ApiCallback;
import app.task.TaskListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ConnectionChecker extends BaseTask {

    public ConnectionChecker(@NonNull Context context, @NonNull TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        Call<CheckResponse> apiCall = retrofit.create(SystemApi.class).getActuatorInfo();
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
            new ApiCallback<CheckResponse>(context) {
                @Override
                public void onFailure(Throwable t) {
                    ConnectionChecker.this.hideProgress();
                    UiUtils.showOkDialogWithText(
                        ConnectionChecker.this.context,
                        R.string.dialog_title_error,
                        String.format("%s: %s", ConnectionChecker.this.context.getResources().getString(R.string.settings_internet_cant_connect), t.getMessage())
                    );
                }

                @Override
                public void onSuccess(Response<CheckResponse> response) {
                    ConnectionChecker.this.hideProgress();
                    ConnectionChecker.this.handleResponse(response.body());
                }
            }
        );
    }

    /**
     * Any exception from checkResponse, from a null body reaching getData, or from the
     * missing-data check lands in the catch, so each failure here ends in the cannot-connect error
     * dialog instead of propagating.
     */
    private void handleResponse(CheckResponse response) {
        try {
            checkResponse(response);
            if (response.getData() == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            UiUtils.showOkDialog(context, R.string.dialog_title_success, R.string.settings_internet_success);
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(
                context,
                R.string.dialog_title_error,
                String.format("%s: %s", context.getResources().getString(R.string.settings_internet_cant_connect), ex.getMessage())
            );
        }
    }
}
