/*
 * Posts a new site to the pharma API and reports the id from the reply. add does nothing for a
 * null DTO. Otherwise it shows progress, registers and enqueues addSite, and the callback hides
 * progress first on both outcomes. A failure yields an EmptyResult, and a reply goes to
 * handleAddResponse. That method passes on the Long id or shows an error dialog and reports an
 * EmptyResult; all results carry requestCode.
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

public class SiteAdder extends BaseTask {
    public static Integer requestCode = SiteAdder.class.getName().hashCode();

    public SiteAdder(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void add(SiteDTO siteDTO) {
        // No request and no listener call on null input, so the caller hears nothing back.
        if(siteDTO == null) return;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = retrofit.create(SiteApi.class).addSite(siteDTO);
        showProgress();
        // Registered before enqueue, so the base task holds the call before either callback can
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
                handleAddResponse(response.body());
            }
        });
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            // Checks go outer to inner: checkResponse, then data, then id; the first gap decides
            // the error label.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            Long id = data.getId();
            // Any non-null id, zero included, counts as success.
            if(id == null) throw new MissingFieldException(taskName, "Details");
            if(listener != null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception ex) {
            // The dialog text is the exception's message; the listener still gets an EmptyResult
            // afterwards.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
