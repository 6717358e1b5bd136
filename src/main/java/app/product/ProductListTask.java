/*
 * Fetches one page of active products from the server with Retrofit and reports the outcome to a
 * TaskListener. execute builds the search criteria, shows progress and enqueues the call. The
 * callback hides progress and, on success, handleResponse checks the body, updates paging and
 * delivers the data. Network failures and exceptions while handling the response also produce a
 * result, an EmptyResult, when a listener is set.
 */
package app.product;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;

import app.api.ProductApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductListTask extends BaseTask {

  /**
   * Attached to each TaskResult this task sends. It is derived from the class name, so it is the
   * same on every run.
   */
  public static Integer requestTag = ProductListTask.class.getName().hashCode();

  public ProductListTask(Context context, TaskListener listener) {
    super(context, listener);
  }

  /**
   * Any exception here, from checkResponse or a missing data or content field, shows an error
   * dialog with its message and then sends an EmptyResult instead.
   */
  private void handleResponse(ProductListResponse response) {
    try {
      checkResponse(response);
      ProductListResponseData data = response.getData();
      if (data == null) throw new MissingFieldException(taskName, "Data");
      if (data.getContent() == null) throw new MissingFieldException(taskName, "List");
      updatePaging(data);
      if (listener != null) listener.onResult(new TaskResult(data, requestTag));
    } catch (Exception e) {
      UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null)
        listener.onResult(new TaskResult(new EmptyResult(), requestTag));
    }
  }

  @Override
  public void execute() {
    Retrofit api = ApiFactory.createPharmaApi(context);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(Boolean.TRUE);
    // Page number and page size come from fields inherited from BaseTask.
    criteria.setPageNumber(pageNumber);
    criteria.setRecordsPerPage(recordsPerPage);
    criteria.setResponseFields(
        "Id,Name,Code,TradePrice,Mrp,Vat,ProductBrand(Id,Name),Commercial,Sample,Gift,Journal,Description,ProductImageList(Id,Image),Strength,Presentation,PPM,AvailableForOrder");
    ProductApi service = api.create(ProductApi.class);
    Call<ProductListResponse> call = service.listProducts(criteria);
    // Progress is shown before enqueueing and hidden first in both callbacks.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<ProductListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null)
              listener.onResult(new TaskResult(new EmptyResult(), requestTag));
          }

          @Override
          public void onSuccess(Response<ProductListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
