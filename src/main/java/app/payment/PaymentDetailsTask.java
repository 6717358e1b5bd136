/*
 * Fetches the details of one payment by its id and hands the response's data object to the
 * listener. fetchPaymentDetails shows progress, registers the call with the base task and enqueues
 * it. Both callbacks hide progress, and a successful reply is checked in handleResponse. Results
 * are tagged with taskId, and an EmptyResult stands for a network failure, a failed check or a
 * reply without data.
 */
package app.payment;

import android.content.Context;

import app.api.DmsPaymentApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.response.DmsPaymentDetailsResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class PaymentDetailsTask extends BaseTask {
  public static Integer taskId = PaymentDetailsTask.class.getName().hashCode();

  public PaymentDetailsTask(Context context, TaskListener listener) {
    super(context, listener);
  }

  private void handleResponse(DmsPaymentDetailsResponse response) {
    try {
      checkResponse(response);
      // A reply that passes checkResponse but carries no data is treated as an error. The
      // MissingFieldException is caught below, shown in a dialog and turned into an EmptyResult
      // for the listener.
      if (response.getData() == null) {
        throw new MissingFieldException(taskName, "Data");
      }
      if (listener != null) {
        listener.onResult(new TaskResult(response.getData(), taskId));
      }
    } catch (Exception e) {
      UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }

  public void fetchPaymentDetails(Long paymentId) {
    // A null id ends the method with no request and no listener callback.
    if (paymentId == null) return;
    Retrofit apiClient = ApiFactory.createBizApi(context);
    DmsPaymentApi paymentApi = apiClient.create(DmsPaymentApi.class);
    Call<DmsPaymentDetailsResponse> call = paymentApi.getPaymentDetails(paymentId);

    showProgress();
    addCall(call);
    call.enqueue(new ApiCallback<DmsPaymentDetailsResponse>(context) {
      @Override
      public void onFailure(Throwable throwable) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
      }

      @Override
      public void onSuccess(Response<DmsPaymentDetailsResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }
    });
  }
}
