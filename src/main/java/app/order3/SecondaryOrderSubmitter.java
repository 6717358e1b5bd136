/*
 * Posts a new secondary order to addSecondaryOrder and reports the outcome only through dialogs,
 * since nothing in this class calls the listener. Responses are routed as follows. A 401 refreshes
 * the token. A successful response or non-null body goes to handleAddResponse. Anything else has
 * its error body parsed into BaseAddResponse with Jackson, and that result goes through the same
 * checks. handleAddResponse shows the success dialog only when the data carries a non-null id.
 */
package app.order3;

import android.content.Context;

import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;

import app.api.SecondaryOrderApi;

import app.task.AuthHelper;
import app.task.BaseTask;
import app.task.TaskListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Submits Secondary Order to the server
 */
public class SecondaryOrderSubmitter extends BaseTask {

    public SecondaryOrderSubmitter(Context context, TaskListener taskListener) {
        super(context, taskListener);
    }

    /**
     * For example, data whose id is null throws MissingFieldException("Id"), so the error dialog
     * is shown instead of the success dialog.
     */
    private void handleAddResponse(BaseAddResponse baseResponse) {
        try {
            checkResponse(baseResponse);
            BaseAddResponseData data = baseResponse.getData();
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

    /**
     * Nothing here blocks a second call while one is in progress, so each call sends its own
     * request.
     */
    public void submitOrder(SecondaryOrderDTO order) {
        final Retrofit retrofit = ApiFactory.createPharmaApi(context);
        final SecondaryOrderApi orderApi = retrofit.create(SecondaryOrderApi.class);
        Call<BaseAddResponse> apiCall = orderApi.addSecondaryOrder(order);
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable throwable) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> apiResponse) {
                hideProgress();
                // The order is not resubmitted after a 401. submitOrder has to be called again
                // once the token is refreshed.
                if (apiResponse.code() == 401) {
                    try {
                        AuthHelper.refreshToken(context);
                        showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    BaseAddResponse response = apiResponse.body();
                    handleAddResponse(response);
                } else {
                    // The error body is parsed as BaseAddResponse so its content can be reported.
                    // The stream can be read only once. A parse failure is shown in the error dialog.
                    try {
                        ObjectMapper mapper = new ObjectMapper();
                        // A null errorBody makes string() throw, and that exception is caught
                        // below.
                        ResponseBody errResponse = apiResponse.errorBody();
                        final String json = errResponse.string();
                        BaseAddResponse response = mapper.readValue(json, BaseAddResponse.class);
                        handleAddResponse(response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

        });
    }
}
