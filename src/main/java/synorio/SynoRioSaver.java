/*
 * Submits one SynoRioDTO to addSynoRio and reports the new record's id to the listener under
 * requestCode. save shows progress, registers the call and enqueues it. The success callback
 * passes the body to processResponse, which checks the response, its Data and its id in that
 * order. The failure callback reports an EmptyResult.
 */
package synorio;

import android.content.Context;

import app.api.SynoRioApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Posts one SynoRioDTO and reports the new record's Long id, or an EmptyResult if the request or
 * the reply fails.
 */
public class SynoRioSaver extends BaseTask {
    public static Integer requestCode = SynoRioSaver.class.getName().hashCode();

    public SynoRioSaver(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Example: a reply whose Data holds id 42 sends TaskResult(42L, requestCode). Data present
     * with a null id throws "Details", shows a dialog and sends an EmptyResult instead. A missing
     * Data, or any exception from checkResponse, takes the same path.
     */
    private void processResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(id, requestCode));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * The DTO is passed to addSynoRio as given, with no validation here, so any required fields
     * must be filled in by the caller beforehand.
     */
    public void save(SynoRioDTO synoRioDTO) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SynoRioApi synoRioApi = retrofit.create(SynoRioApi.class);
        Call<BaseAddResponse> call = synoRioApi.addSynoRio(synoRioDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // This path reports an EmptyResult without raising a dialog in this class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                processResponse(response.body());
            }
        });
    }

}
