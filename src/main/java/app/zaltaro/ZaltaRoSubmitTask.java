/*
 * Submits a tour plan through ZaltaRoApi.submitZaltaRo and reports whether the server accepted it.
 * submitZaltaRo builds and enqueues the call with progress shown. handleResponse requires response
 * data with a true success flag and then passes true to the listener. A transport failure, a
 * failed check, missing data or a false flag each end in an EmptyResult, all but the first after
 * an error dialog.
 */
package app.zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import app.api.ZaltaRoApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Tour plan submit task
 * ==============================
 */
public class ZaltaRoSubmitTask extends BaseTask {

    public static Integer taskId = ZaltaRoSubmitTask.class.getName().hashCode();

    public ZaltaRoSubmitTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Task Entry-point
     */
    public void submitZaltaRo(ZaltaRoInfoDTO plan) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // A null plan is replaced by an empty ZaltaRoInfoDTO, so a request is still sent and the
        // listener still gets a result.
        if (plan == null) plan = new ZaltaRoInfoDTO();
        ZaltaRoApi api = retrofit.create(ZaltaRoApi.class);
        Call<BaseSuccessResponse> call = api.submitZaltaRo(plan);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), ZaltaRoSubmitTask.taskId));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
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
    private void handleResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            // check data
            BaseSuccessResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // A false flag is thrown as MissingFieldException labelled "Details", sharing the
            // error path with a missing data block.
            boolean isSuccess = responseData.getSuccess();
            if (!isSuccess) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Always true here, since a false flag has already thrown; the listener receives it
            // boxed as a Boolean.
            Object details = isSuccess;
            // success result
            if (listener != null) listener.onResult(new TaskResult(details, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), ZaltaRoSubmitTask.taskId));
        }
    }
}
