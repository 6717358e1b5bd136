/*
 * Fetches the organization record for a username from the pharma Retrofit API and hands it to the
 * listener. loadOrganization builds the call, registers it with addCall and enqueues it. The
 * ApiCallback's onSuccess passes the body to deliverOrganization, which checks the response chain
 * and then reports either the OrganizationDTO or, after an error dialog, an EmptyResult. A
 * transport failure also reports an EmptyResult, and every result is tagged with requestKey.
 */
package app.organization;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import com.dalveno.generic.response.OrganizationAndroidAppInfoResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.menu.ApiFactory;

import api.OrganizationApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.CommonUtils;

public class OrganizationAppInfoTask extends BaseTask {
    /**
     * Hash of the fully qualified class name; every TaskResult this task sends carries it, so a
     * shared listener can tell which task answered.
     */
    public static Integer requestKey = OrganizationAppInfoTask.class.getName().hashCode();

    public OrganizationAppInfoTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * The body may be null. A checkResponse failure, a missing data block or a missing
     * organization all land in the catch, so the listener hears back in every case, with either
     * the DTO or an EmptyResult.
     */
    private void deliverOrganization(OrganizationAndroidAppInfoResponse data) {
        try {
            checkResponse(data);
            OrganizationAndroidAppInfoResponseData response = data.getData();
            if (response == null) throw new MissingFieldException(taskName, "Data");
            OrganizationDTO dto = response.getOrganization();
            if (dto == null) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(dto, requestKey));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }
        }
    }

    public void loadOrganization(String username) {
        // An empty username returns before any call is made, and the listener is not notified.
        if (CommonUtils.isEmpty(username)) return;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        OrganizationApi api = retrofit.create(OrganizationApi.class);
        Call<OrganizationAndroidAppInfoResponse> call = api.fetchOrganization(username);
        // The call is registered with the base task before it is enqueued.
        addCall(call);
        call.enqueue(new ApiCallback<OrganizationAndroidAppInfoResponse>(context) {
            @Override
            public void onSuccess(Response<OrganizationAndroidAppInfoResponse> response) {
                hideProgress();
                deliverOrganization(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // No dialog is shown on this path; the listener just receives an EmptyResult.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestKey));
                }
            }
        });
    }
}
