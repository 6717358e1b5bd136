/*
 * Requests the active tour types and passes them to a TaskListener. execute creates the Retrofit
 * API, fills the criteria, shows progress, hands the call to the base task and enqueues it. When
 * the call completes, progress is hidden; a failure reports an EmptyResult, and a success goes
 * through processResponse, which checks the body before delivering the list. Results are tagged
 * with requestId.
 */
package app.tourtype;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import com.dalveno.generic.response.TourTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.menu.ApiFactory;

import app.api.TourTypeApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** 旅游类型加载器 */
public class TourTypeLoader extends BaseTask {
  /**
   * The class name's hash identifies this loader's results to a listener shared with other tasks.
   */
  public static Integer requestId = TourTypeLoader.class.getName().hashCode();

  public TourTypeLoader(Context context, TaskListener listener) {
    super(context, listener);
  }

  /**
   * 处理响应
   *
   * @param response API 响应
   */
  private void processResponse(TourTypeListResponse response) {
    // If the data or its content is null, a MissingFieldException names the missing part. That
    // exception, or one from checkResponse or a null body, is caught here: an error dialog shows
    // its message and the listener receives an EmptyResult.
    try {
      checkResponse(response);
      TourTypeListResponseData data = response.getData();
      if (data == null) throw new MissingFieldException(this.taskName, "Data");
      List<TourTypeDTO> list = data.getContent();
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
    // Only Id and Name are requested, and no paging values are set on the criteria.
    searchCriteria.setResponseFields("Id,Name");
    Call<TourTypeListResponse> apiCall =
        retrofit.create(TourTypeApi.class).searchTourTypes(searchCriteria);
    this.showProgress();
    this.addCall(apiCall);
    apiCall.enqueue(
        new ApiCallback<TourTypeListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            // The failure path skips processResponse and sends an EmptyResult without a dialog.
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }

          @Override
          public void onSuccess(Response<TourTypeListResponse> response) {
            hideProgress();
            processResponse(response.body());
          }
        });
  }
}
