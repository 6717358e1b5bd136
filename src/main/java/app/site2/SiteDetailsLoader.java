/*
 * Fetches one site by id and delivers its SiteDTO to the listener. loadDetails builds the Retrofit
 * instance, then drops a null id. Otherwise it shows progress, registers and enqueues fetchSite,
 * and the callback hides progress on both outcomes. A failure gives an EmptyResult. A reply goes
 * to handleSiteDetails, which passes on the site or shows an error dialog and reports an
 * EmptyResult; results carry requestCode.
 */
package app.site2;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.SiteApi;
import app.util.UiUtils;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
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

public class SiteDetailsLoader extends BaseTask {
    public static Integer requestCode = SiteDetailsLoader.class.getName().hashCode();

    public SiteDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadDetails(Long id) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null id returns after the Retrofit instance is built but before any call, progress or
        // listener callback.
        if(id == null) return;
        Call<SiteDetailsResponse> call = retrofit.create(SiteApi.class).fetchSite(id);
        showProgress();
        // Handed to the base task before enqueue so it is tracked before a callback can fire.
        addCall(call);
        call.enqueue(new ApiCallback<SiteDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<SiteDetailsResponse> response) {
                hideProgress();
                handleSiteDetails(response.body());
            }
        });
    }

    private void handleSiteDetails(SiteDetailsResponse response) {
        try {
            // checkResponse runs first; its exceptions share the catch below with the
            // missing-field cases.
            checkResponse(response);
            SiteDetailsResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            SiteDTO dto = data.getSite();
            // A data block without a site is an error labelled "Details", not an empty success.
            if(dto == null) throw new MissingFieldException(taskName, "Details");
            if(listener != null) listener.onResult(new TaskResult(dto, requestCode));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            // After the dialog the listener still gets a result, an EmptyResult, so it must check
            // the result's type.
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
