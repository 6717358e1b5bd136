/*
 * Submits a ClaimTaDaByZaltaRoDTO to the pharma API and reports the id of the created record to
 * the listener. submitByZaltaRo shows progress, registers the call with addCall and enqueues it.
 * onSuccess hands the body to handleSubmitResponse, which validates it and sends the Long id. On
 * any error it shows a dialog and sends an EmptyResult instead. Transport failures also end in an
 * EmptyResult tagged with requestKey.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;
import api.TaDaClaimApi;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.UiUtils;

public class ClaimByZaltaRoTask extends BaseTask {
    /**
     * Class-name hash that tags each TaskResult this task sends.
     */
    public static Integer requestKey = ClaimByZaltaRoTask.class.getName().hashCode();

    public ClaimByZaltaRoTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * The returned id is what gets reported. A null data block or a null id raises a
     * MissingFieldException, whose message is shown before the EmptyResult goes out.
     */
    private void handleSubmitResponse(BaseAddResponse data) {
        try {
            checkResponse(data);
            BaseAddResponseData response = data.getData();
            if (response == null) throw new MissingFieldException(taskName, "Data");
            Long dto = response.getId();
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

    public void submitByZaltaRo(ClaimTaDaByZaltaRoDTO data) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        TaDaClaimApi api = retrofit.create(TaDaClaimApi.class);
        Call<BaseAddResponse> call = api.submitByZaltaRo(data);
        // Progress is shown before enqueueing and is hidden in both callbacks.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleSubmitResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestKey));
                }
            }
        });
    }
}
