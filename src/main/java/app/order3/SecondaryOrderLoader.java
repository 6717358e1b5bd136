/*
 * Sends a secondary order to the preview endpoint and passes the SecondaryOrderDTO it returns to
 * the listener. loadDetails enqueues the call and routes the response. A 401 starts a token
 * refresh and shows a notice. A successful response or non-null body goes to handleDetails. Any
 * other response has its error body parsed with Jackson into the same type, which handleDetails
 * then checks too. Errors appear only as dialogs, and no failure path calls the listener.
 */
package app.order3;

import android.content.Context;

import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.generic.response.SecondaryOrderDetailsResponse;
import com.dalveno.generic.response.SecondaryOrderDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;

import app.api.SecondaryOrderApi;

import app.task.AuthHelper;
import app.task.BaseTask;
import app.task.TaskListener;
import app.task.TaskResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads Secondary Order Details from the server
 */
public class SecondaryOrderLoader extends BaseTask {
    // Request Tag
    public static Integer requestTag = SecondaryOrderLoader.class.getName().hashCode();

    public SecondaryOrderLoader(Context context, TaskListener taskListener) {
        super(context, taskListener);
    }

    /**
     * Checks run in order: checkResponse, then data, then the secondary order. The first gap
     * throws, and its message goes to an error dialog. Only a complete order reaches the listener,
     * tagged with requestTag.
     */
    private void handleDetails(SecondaryOrderDetailsResponse details) {
        try {
            checkResponse(details);
            SecondaryOrderDetailsResponseData data = details.getData();
            if (data == null) {
                throw new MissingFieldException("Data");
            }
            SecondaryOrderDTO order = data.getSecondaryOrder();
            if (order == null) {
                throw new MissingFieldException("Secondary Order");
            }
            if (listener != null) {
                TaskResult taskResult = new TaskResult(order, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Returns at once, and the result arrives through the callback. A new Retrofit instance and
     * API proxy are built on each call.
     */
    public void loadDetails(SecondaryOrderDTO order) {
        final Retrofit retrofit = ApiFactory.createPharmaApi(context);
        final SecondaryOrderApi orderApi = retrofit.create(SecondaryOrderApi.class);
        Call<SecondaryOrderDetailsResponse> apiCall = orderApi.previewSecondaryOrder(order);
        showProgress();
        apiCall.enqueue(new Callback<SecondaryOrderDetailsResponse>() {
            @Override
            public void onFailure(Call<SecondaryOrderDetailsResponse> call, Throwable throwable) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<SecondaryOrderDetailsResponse> call, Response<SecondaryOrderDetailsResponse> apiResponse) {
                hideProgress();
                // A 401 does not retry the request. After the refresh, loadDetails must be called
                // again, and refresh errors are only printed.
                if (apiResponse.code() == 401) {
                    try {
                        AuthHelper.refreshToken(context);
                        showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    SecondaryOrderDetailsResponse response = apiResponse.body();
                    handleDetails(response);
                } else {
                    // The error body is parsed as the same response type so handleDetails can
                    // report it. The body stream can be read only once. A parse failure is
                    // printed and shown in an alert.
                    try {
                        ObjectMapper mapper = new ObjectMapper();
                        // If errorBody is null, string() throws a NullPointerException, which is
                        // caught and shown like a parse failure.
                        ResponseBody errResponse = apiResponse.errorBody();
                        final String json = errResponse.string();
                        SecondaryOrderDetailsResponse response = mapper.readValue(json, SecondaryOrderDetailsResponse.class);
                        handleDetails(response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

        });
    }
}
