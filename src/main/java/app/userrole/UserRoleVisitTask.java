/*
 * Loads active user roles through listUserRolesWithVisits, asking for id and name only, and passes
 * the role list to a TaskListener. execute shows progress and enqueues the call. On success,
 * handleResponse requires both a data object and a content list. A network failure or exception
 * sends an EmptyResult instead.
 */
package app.userrole;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.UserRoleVisitWithListResponse;
import com.dalveno.generic.response.UserRoleVisitWithListResponseData;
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

public class UserRoleVisitTask extends BaseTask {

  /**
   * Fixed by the class name; every TaskResult of this task carries it.
   */
  public static Integer requestTag = UserRoleVisitTask.class.getName().hashCode();

  public UserRoleVisitTask(Context context, TaskListener listener) {
    super(context, listener);
  }

  private void handleResponse(UserRoleVisitWithListResponse response) {
    try {
      checkResponse(response);
      UserRoleVisitWithListResponseData data = response.getData();
      if (data == null) throw new MissingFieldException(taskName, "Data");
      List<UserRoleDTO> list = data.getContent();
      // A null list is treated as an error here, so the listener gets an EmptyResult rather than
      // null.
      if (list == null) throw new MissingFieldException(taskName, "Details");
      if (listener != null) listener.onResult(new TaskResult(list, requestTag));
    } catch (Exception e) {
      // Shows the exception message in an error dialog before the listener gets its EmptyResult.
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
    criteria.setResponseFields("Id,Name");
    UserRoleApi service = api.create(UserRoleApi.class);
    Call<UserRoleVisitWithListResponse> call = service.listUserRolesWithVisits(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<UserRoleVisitWithListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // Progress is hidden first in both callbacks, pairing with showProgress in execute.
            hideProgress();
            if (listener != null)
              listener.onResult(new TaskResult(new EmptyResult(), requestTag));
          }

          @Override
          public void onSuccess(Response<UserRoleVisitWithListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
