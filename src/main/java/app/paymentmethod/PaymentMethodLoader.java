/*
 * Loads the active payment methods in a single request and delivers them to a TaskListener.
 * execute sets up the criteria, shows progress, registers the call with the base task and enqueues
 * it. The callback hides progress on either outcome: failure yields an EmptyResult, and success is
 * passed to processResponse, which validates the body. Every result passed to the listener carries
 * requestId.
 */
package app.paymentmethod;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import com.dalveno.generic.response.PaymentMethodListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.menu.ApiFactory;

import app.api.PaymentMethodApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** 支付方式加载器 */
public class PaymentMethodLoader extends BaseTask {
  /**
   * A per-class tag taken from the hash of the fully qualified class name; listeners compare it to
   * route results.
   */
  public static Integer requestId = PaymentMethodLoader.class.getName().hashCode();

  public PaymentMethodLoader(Context context, TaskListener listener) {
    super(context, listener);
  }

  /**
   * 处理响应
   *
   * @param response API 响应
   */
  private void processResponse(PaymentMethodListResponse response) {
    // checkResponse runs first, then the data and its content must be present; a missing one
    // throws MissingFieldException labelled "Data" or "Details". A null body fails with a
    // NullPointerException in the same try, so every error shows a dialog and sends an
    // EmptyResult.
    try {
      checkResponse(response);
      PaymentMethodListResponseData data = response.getData();
      if (data == null) throw new MissingFieldException(this.taskName, "Data");
      List<PaymentMethodDTO> list = data.getContent();
      if (list == null) throw new MissingFieldException(this.taskName, "Details");
      if (this.listener != null) {
        this.listener.onResult(new TaskResult(list, requestId));
      }
    } catch (Exception ex) {
      UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
      if (this.listener != null) {
        this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
      }
    }
  }

  @Override
  public void execute() {
    Retrofit retrofit = ApiFactory.createPharmaApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // Only Id, Name and BankAccountRequired are asked for. No page number or page size is set.
    searchCriteria.setResponseFields("Id,Name,BankAccountRequired");
    Call<PaymentMethodListResponse> apiCall =
        retrofit.create(PaymentMethodApi.class).searchPaymentMethods(searchCriteria);
    this.showProgress();
    this.addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<PaymentMethodListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            // No error dialog is raised on this path, unlike in processResponse.
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }

          @Override
          public void onSuccess(Response<PaymentMethodListResponse> response) {
            hideProgress();
            processResponse(response.body());
          }
        });
  }
}
