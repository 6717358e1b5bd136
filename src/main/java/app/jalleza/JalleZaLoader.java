/*
 * Fetches one page of active records from the server and hands it to a TaskListener. execute
 * builds the search criteria with the inherited paging values, shows progress, registers the call
 * with the base task and enqueues it. On success the callback hides progress and passes the body
 * to processResponse. The listener gets either the content list or an EmptyResult, both tagged
 * with requestId.
 */
package app.jalleza;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.JalleZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.JalleZaListResponse;
import com.dalveno.generic.response.JalleZaListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.menu.ApiFactory;

import app.api.JalleZaApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** 批量加载器 */
public class JalleZaLoader extends BaseTask {
  /**
   * The hash of the fully qualified class name serves as a per-class tag, so a shared listener can
   * tell this loader's results apart.
   */
  public static Integer requestId = JalleZaLoader.class.getName().hashCode();

  public JalleZaLoader(Context context, TaskListener listener) {
    super(context, listener);
  }

  /**
   * 处理响应
   *
   * @param response API 响应
   */
  private void processResponse(JalleZaListResponse response) {
    // Any exception ends in an error dialog and an EmptyResult. That includes the
    // NullPointerException from a null body and the MissingFieldException thrown for missing data
    // or a missing content list.
    try {
      checkResponse(response);
      JalleZaListResponseData data = response.getData();
      if (data == null) throw new MissingFieldException(this.taskName, "Data");
      List<JalleZaDTO> list = data.getContent();
      if (list == null) throw new MissingFieldException(this.taskName, "List");
      // 保存数据
      this.updatePaging(data);
      // 缓存
      this.updatePaging(data);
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
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordsPerPage);
    // Restricts the returned fields to Id and Name.
    searchCriteria.setResponseFields("Id,Name");
    Call<JalleZaListResponse> apiCall =
        retrofit.create(JalleZaApi.class).searchDoctorDesignations(searchCriteria);
    this.showProgress();
    this.addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<JalleZaListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            // A transport failure only reports an EmptyResult here; processResponse is not
            // reached.
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }

          @Override
          public void onSuccess(Response<JalleZaListResponse> response) {
            hideProgress();
            processResponse(response.body());
          }
        });
  }
}
