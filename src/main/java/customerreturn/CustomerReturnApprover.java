/*
 * Sends an approve or reject decision for a customer return to the server through Retrofit,
 * showing progress while the request runs. approveReturn stores the decision, enqueues the call,
 * and routes every response (2xx, non-2xx with a body, or a raw error body parsed with Jackson)
 * into handleApproveResponse. That method checks the payload and shows a dialog naming the
 * outcome. A 401 triggers a token refresh instead of a retry, and every failure ends in an error
 * dialog with the exception message.
 */
package customerreturn;

import android.content.Context;

import app.util.UiUtils;
import app.util.CommonUtils;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;

import app.api.CustomerReturnApi;

import app.task.AuthHelper;
import app.task.BaseTask;
import app.task.TaskListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerReturnApprover extends BaseTask {
  /**
   * Set by approveReturn and read later in handleApproveResponse when the asynchronous reply
   * arrives, to choose between the approved and rejected labels.
   */
  private Boolean approved;

  public CustomerReturnApprover(Context context, TaskListener taskListener) {
    super(context, taskListener);
  }

  /**
   * Any exception from checkResponse or from the two explicit checks is caught here and shown as
   * the error dialog's message, so callers never see it thrown. Example: data present with success
   * false gives an error dialog reading "Success:false".
   */
  private void handleApproveResponse(BaseApproveResponse response) {
    try {
      checkResponse(response);
      // parse by success flag
      BaseApproveResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingFieldException("Data");
      }
      if (!responseData.getSuccess()) {
        throw new MissingFieldException("Success:false");
      }
      // The rejected label is the default, and the approved label replaces it only when
      // CommonUtils.isTrue accepts the stored flag.
      String rejectedLabel = context.getResources().getString(R.string.common_status_rejected);
      String name = rejectedLabel;
      if (CommonUtils.isTrue(approved)) {
        name = context.getResources().getString(R.string.common_status_approved);
      }
      String message = UiUtils.formatResourceWithString(context, R.string.return_approve_success_tv, name);
      // The success outcome is also shown through showErrorDialog, only with the success title.
      showErrorDialog(R.string.dialog_title_success, message);
    } catch (Exception e) {
      showErrorDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * A null DTO returns at once without showing progress or making a request. Otherwise the
   * decision is stored before enqueueing, so it is in place when the callback runs.
   */
  public void approveReturn(CustomerReturnDTO customerReturnDTO, Boolean approved) {
    if (customerReturnDTO == null) {
      return;
    }
    this.approved = approved;
    // build the api
    CustomerReturnApi api = ApiFactory.createPharmaApi(context).create(CustomerReturnApi.class);
    Call<BaseApproveResponse> call = api.approveCustomerReturn(customerReturnDTO);
    showProgress();
    call.enqueue(new Callback<BaseApproveResponse>() {
      @Override
      public void onFailure(Call<BaseApproveResponse> call, Throwable throwable) {
        // Network or conversion failures come here. Progress is hidden before the dialog so the
        // loader does not stay on screen.
        hideProgress();
        showErrorDialog(R.string.dialog_title_error, throwable.getMessage());
      }

      @Override
      public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
        // Hidden first so the loader is gone on every path, including the catch below.
        hideProgress();
        try {
          if (response.code() == 401) {
            // unauthorized; try to renew token
            AuthHelper.refreshToken(context);
            showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
          } else {
            if (response.isSuccessful()) {
              // http-2xx
              BaseApproveResponse listResponse = response.body();
              handleApproveResponse(listResponse);
            } else if (response.body() != null) {
              // http-not-2xx but response body is present
              BaseApproveResponse listResponse = response.body();
              // A non-2xx reply whose body still deserialized is treated like a success, and
              // handleApproveResponse decides the outcome from its data.
              handleApproveResponse(listResponse);
            } else {
              // http-not-2xx and response body is not present
              ResponseBody rawResponse = response.errorBody();
              // If errorBody is null this throws. The resulting exception, like any Jackson parse
              // failure below, ends in the catch block's error dialog.
              String responseStr = rawResponse.string();
              // now convert to json object manually
              ObjectMapper mapper = new ObjectMapper();
              BaseApproveResponse listResponse = mapper.readValue(responseStr, BaseApproveResponse.class);
              handleApproveResponse(listResponse);
            }
          }
        } catch (Exception e) {
          // Failures here are logged and shown in an error dialog.
          e.printStackTrace();
          showErrorDialog(R.string.dialog_title_error, e.getMessage());
        }
      }
    });
  }
}
