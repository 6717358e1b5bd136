/*
 * Fetches one page of active users and delivers their UserDTO list to a TaskListener. execute
 * fills a SearchCriteriaDTO from the base task's pageNumber and recordsPerPage plus a fixed field
 * projection, then enqueues the call behind a progress indicator. handleUserListResponse checks
 * for the data block and its content list, updates the base task's paging state from the data and
 * passes the list on. A missing block or list, or any exception, shows an error dialog and
 * delivers an EmptyResult. Network failures deliver an EmptyResult.
 */
package api.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.UserApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class UserListTask extends BaseTask {

    public static Integer requestTag = UserListTask.class.getName().hashCode();

    public UserListTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleUserListResponse(UserListResponse response) {
        try {
            checkResponse(response);

            UserListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<UserDTO> details = data.getContent();
            // Only null is rejected; an empty list passes and is delivered as a normal result.
            if (details == null) {
                throw new MissingFieldException(taskName, "Details");
            }

            // Paging state in the base task is updated from the returned data before the list
            // reaches the listener, so a listener reading it sees the new page.
            updatePaging(data);
            updatePaging(data);

            if (listener != null) {
                // The payload is the list taken from the response itself.
                TaskResult taskResult = new TaskResult(details, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                listener.onResult(taskResult);
            }
        }
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        UserApi api = apiClient.create(UserApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Restricts the query to active users; page number and size come from the base task's
        // fields at the moment execute runs.
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordsPerPage);
        // Field projection sent to the server: top-level fields separated by commas, with the
        // sub-fields of nested objects in parentheses, such as the role's market level Id and Rank
        // or each market's parent list Ids.
        String responseFields = "Id,Name,Code,Designation,UserRole(Id,Name,MarketLevel(Id,Rank)),UserMarketList(Id,Market(Id,Name,Code,ParentList(Id))),Image";
        searchCriteriaDTO.setResponseFields(responseFields);
        Call<UserListResponse> call = api.listAllUsers(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On failure the paging state is not touched, so a retry asks for the same page.
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<UserListResponse> response) {
                hideProgress();
                UserListResponse userListResponse = response.body();
                handleUserListResponse(userListResponse);
            }
        });
    }

}
