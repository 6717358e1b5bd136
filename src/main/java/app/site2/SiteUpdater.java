/*
 * Sends a site's changed location to the pharma API and reports the id from the reply. update
 * shows progress, registers and enqueues updateSiteLocation. The callback hides progress before
 * anything else. A failure gives an EmptyResult, and a reply goes to handleUpdateResponse, which
 * passes on the Long id or shows an error dialog and reports an EmptyResult; results carry
 * requestCode.
 */
package app.site2;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.SiteApi;
import app.util.UiUtils;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SiteUpdater extends BaseTask {
    public static Integer requestCode = SiteUpdater.class.getName().hashCode();

    public SiteUpdater(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * siteDTO is handed to updateSiteLocation without a check of its own here.
     */
    public void update(SiteDTO siteDTO) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = retrofit.create(SiteApi.class).updateSiteLocation(siteDTO);
        showProgress();
        // Registered before enqueue so the base task holds the call before either callback can
        // run.
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleUpdateResponse(response.body());
            }
        });
    }

    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            // Checks run outer to inner; the first missing layer decides whether the label is
            // "Data" or "Details".
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            Long id = data.getId();
            if(id == null) throw new MissingFieldException(taskName, "Details");
            // The reply uses the add-response type, and the id in it is what the listener
            // receives; any non-null value, zero included, counts as success.
            if(listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            // The listener gets its EmptyResult only after the error dialog is shown.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
