/*
 * Loads the list of active user roles, asking only for id, name and rank, and passes it to a
 * TaskListener. execute shows progress and enqueues the Retrofit call. The callback hides
 * progress, then handleResponse checks the body and delivers the role list. Network failures and
 * exceptions deliver an EmptyResult instead.
 */
package app.userrole;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.menu.ApiFactory;

import app.api.UserRoleApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserRoleListTask extends BaseTask {

  /**
   * Tag carried by every TaskResult from this task, fixed by the class name.
   */
  public static Integer requestTag = UserRoleListTask.class.getName().hashCode();

  public UserRoleListTask(Context context, TaskListener listener) {
    super(context, listener);
  }

  private void handleResponse(UserRoleListResponse response) {
    try {
      checkResponse(response);
      UserRoleListResponseData data = response.getData();
      if (data == null) throw new MissingFieldException(taskName, "Data");
      // Unlike data, the content list is not checked, so a listener may receive a null list.
      List<UserRoleDTO> list = data.getContent();
      if (listener != null) listener.onResult(new TaskResult(list, requestTag));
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
    // No page number or page size is set, unlike in the product list task.
    criteria.setResponseFields("Id,Name,Rank");
    UserRoleApi service = api.create(UserRoleApi.class);
    Call<UserRoleListResponse> call = service.listUserRoles(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<UserRoleListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null)
              listener.onResult(new TaskResult(new EmptyResult(), requestTag));
          }

          @Override
          public void onSuccess(Response<UserRoleListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
