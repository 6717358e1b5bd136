/*
 * Submits a payment-by-invoice request to the payment API and reports the id of the created record
 * to the listener. submitInvoicePayment chooses the endpoint from the user's permissions, shows
 * progress, registers the call with the base task and enqueues it. Both callbacks hide progress,
 * and a successful HTTP reply goes through handleResponse. Once a call is enqueued, the listener
 * gets a TaskResult tagged with taskId: the id on success, or an EmptyResult after a network
 * failure, a failed check or a missing field.
 */
package app.payment;

import android.content.Context;

import app.api.DmsPaymentApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.menu.PermissionUtil;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.enums.Permission;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class InvoicePaymentTask extends BaseTask {
  /**
   * Built from the hash of the class name, so a listener shared by several tasks can tell which
   * task a TaskResult came from.
   */
  public static Integer taskId = InvoicePaymentTask.class.getName().hashCode();

  public InvoicePaymentTask(Context context, TaskListener listener) {
    super(context, listener);
  }

  private void handleResponse(BaseMicroServiceAddResponse response) {
    // A failure from checkResponse or either missing field lands in the catch below. The catch
    // shows the message in an error dialog and still answers the listener with an EmptyResult.
    try {
      checkResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) {
        throw new MissingFieldException(taskName, "Data");
      }
      Long id = data.getId();
      if (id == null) {
        throw new MissingFieldException(taskName, "Details");
      }
      if (listener != null) {
        listener.onResult(new TaskResult(id, taskId));
      }
    } catch (Exception e) {
      UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }

  public void submitInvoicePayment(PaymentByInvoiceRequest request) {
    // A null request returns silently, with no progress, no call and no result for the listener.
    if (request == null) return;
    Retrofit apiClient = ApiFactory.createBizApi(context);
    DmsPaymentApi paymentApi = apiClient.create(DmsPaymentApi.class);

    boolean canEntry = PermissionUtil.hasPermission(context, Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS);
    boolean canCollect = PermissionUtil.hasPermission(context, Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS);

    Call<BaseMicroServiceAddResponse> call = null;

    // Entry permission takes precedence when the user holds both. With neither permission, call
    // stays null and the method returns before any progress or listener callback.
    if (canEntry) {
      call = paymentApi.entryPaymentForInvoice(request);
    } else if (canCollect) {
      call = paymentApi.collectPaymentForInvoice(request);
    }

    if (call == null) return;

    showProgress();
    addCall(call);

    call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
      @Override
      public void onFailure(Throwable throwable) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
      }

      @Override
      public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }
    });
  }
}
