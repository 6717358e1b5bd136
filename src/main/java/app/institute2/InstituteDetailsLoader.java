/*
 * Fetches one institute by id and delivers its InstituteDTO to the listener. loadDetails ignores a
 * null id. Otherwise it shows progress, registers and enqueues the fetch, and the callback hides
 * progress on both outcomes. A failure yields an EmptyResult. A reply goes to
 * handleInstituteDetails, which either passes on the DTO or shows an error dialog and reports an
 * EmptyResult; results carry requestCode.
 */
package app.institute2;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.InstituteApi;
import app.util.UiUtils;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteDetailsResponseData;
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

public class InstituteDetailsLoader extends BaseTask {
    public static Integer requestCode = InstituteDetailsLoader.class.getName().hashCode();

    public InstituteDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void loadDetails(Long id) {
        // A null id makes no request, shows no progress and calls no listener.
        if(id == null) return;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        Call<InstituteDetailsResponse> call = retrofit.create(InstituteApi.class).fetchInstitute(id);
        showProgress();
        // The call is handed to the base task before enqueue, so it is held there before any
        // callback can fire.
        addCall(call);
        call.enqueue(new ApiCallback<InstituteDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<InstituteDetailsResponse> response) {
                hideProgress();
                handleInstituteDetails(response.body());
            }
        });
    }

    private void handleInstituteDetails(InstituteDetailsResponse response) {
        try {
            // Checks go from outer to inner, so a reply without data fails with the label "Data"
            // before the DTO is ever looked at.
            checkResponse(response);
            InstituteDetailsResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            InstituteDTO dto = data.getInstituteDTO();
            // A data block without an institute is treated as an error, not as an empty success.
            if(dto == null) throw new MissingFieldException(taskName, "Details");
            if(listener != null) listener.onResult(new TaskResult(dto, requestCode));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            // Every caught error ends with an EmptyResult, so the listener has to test the result
            // type rather than assume an InstituteDTO.
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
