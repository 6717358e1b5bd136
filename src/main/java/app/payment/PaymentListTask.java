/*
 * Loads one page of payments, optionally for one chemist and narrowed by a filter, and passes the
 * payment list to the listener. Callers set chemistId and filter before execute, because execute
 * reads those fields together with the inherited page number and page size when it builds the
 * criteria. When the reply passes checkResponse and carries a list, updatePaging records the page
 * data before the listener receives the list. Any error becomes an error dialog plus an
 * EmptyResult tagged with taskId.
 */
package app.payment;

import android.content.Context;

import app.api.DmsPaymentApi;
import app.exception.MissingFieldException;
import app.filter.ChargeModel;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.DmsPaymentListResponse;
import com.dalveno.generic.response.DmsPaymentListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class PaymentListTask extends BaseTask {

  public static Integer taskId = PaymentListTask.class.getName().hashCode();
  /**
   * Copied into the criteria unchanged on every execute, so a null value is sent as null.
   */
  private Long chemistId;
  private ChargeModel filter;

  public PaymentListTask(Context context, TaskListener listener) {
    super(context, listener);
  }

  private void handleResponse(DmsPaymentListResponse response) {
    try {
      checkResponse(response);
      DmsPaymentListResponseData data = response.getData();
      if (data == null) {
        throw new MissingFieldException(taskName, "Data");
      }
      List<PaymentDto> list = data.getList();
      if (list == null) {
        throw new MissingFieldException(taskName, "Details");
      }
      // Paging is updated only once both data and list are present, so a failed or incomplete
      // reply leaves the page state untouched.
      updatePaging(data);
      if (listener != null) {
        listener.onResult(new TaskResult(list, taskId));
      }
    } catch (Exception e) {
      UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }

  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  public void setFilter(ChargeModel filter) {
    this.filter = filter;
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiFactory.createBizApi(context);
    PaymentListCriteriaDto criteria = new PaymentListCriteriaDto();
    criteria.setPageNumber(pageNumber);
    criteria.setRecordsPerPage(recordsPerPage);
    criteria.setChemistId(chemistId);

    // Without a filter, only paging and the chemist go out. With a filter, createdDate becomes the
    // from date and dueDate the to date, both formatted by DateUtils. The status id is sent as a
    // one-element market id list and the notes as the approval filter; a null status or null notes
    // leaves that criterion unset.
    if (filter != null) {
      criteria.setFromDate(DateUtils.formatDate(filter.getCreatedDate()));
      criteria.setToDate(DateUtils.formatDate(filter.getDueDate()));
      if (filter.getStatus() != null) {
        criteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
      }
      if (filter.getNotes() != null) {
        criteria.setApprovalFilter(filter.getNotes());
      }
    }

    DmsPaymentApi paymentApi = apiClient.create(DmsPaymentApi.class);
    Call<DmsPaymentListResponse> call = paymentApi.getPaymentList(criteria);

    showProgress();
    addCall(call);

    call.enqueue(new ApiCallback<DmsPaymentListResponse>(context) {
      @Override
      public void onFailure(Throwable throwable) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
      }

      @Override
      public void onSuccess(Response<DmsPaymentListResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }
    });
  }
}
