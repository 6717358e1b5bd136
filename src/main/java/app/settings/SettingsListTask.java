/*
 * Loads the organization's modular settings list from SettingsApi, applies it to the app, and
 * hands the list to the task listener. execute sends a search request, shows progress and enqueues
 * the call. handleResponse validates the body and calls SettingsApplier.applyModularSettings with
 * the content; only after that does it report the list with this task's taskId. Four outcomes end
 * in an EmptyResult: a transport failure, a failed check, missing data or content, and an
 * exception while applying the settings. The last three also show an error dialog.
 */
package app.settings;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.OrganizationSettingsListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.api.SettingsApi;
import app.menu.ApiFactory;
import app.menu.SettingsApplier;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Settings list loading task
 * <p>===========================</p>
 */
public class SettingsListTask extends BaseTask {

    public static Integer taskId = SettingsListTask.class.getName().hashCode();

    public SettingsListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Task Entry-point
     */
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // No criteria are set on the request, so it goes out with only the DTO's default values.
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        SettingsApi api = retrofit.create(SettingsApi.class);
        Call<OrganizationSettingsListResponse> call = api.getSettingsList(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrganizationSettingsListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), SettingsListTask.taskId));
            }

            @Override
            public void onSuccess(Response<OrganizationSettingsListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Handle response
     *
     * @param response Response
     */
    private void handleResponse(OrganizationSettingsListResponse response) {
        try {
            checkResponse(response);
            // check data
            OrganizationSettingsListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Only a null content list is an error; an empty list passes, and is applied and
            // reported as is.
            List<ModularSettingsDTO> details = responseData.getContent();
            if (details == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Applying comes before notifying, so the settings are already in effect when the
            // listener runs; if applying throws, the listener receives an EmptyResult instead of
            // the list.
            SettingsApplier.applyModularSettings(context, details);
            // success result
            if (listener != null) listener.onResult(new TaskResult(details, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), SettingsListTask.taskId));
        }
    }

}
