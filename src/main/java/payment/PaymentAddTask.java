/*
 * Posts a PaymentDTO through PaymentApi.addPayment on the pharma API that ApiFactory builds,
 * showing progress while the call runs and registering the call with addCall. On a response,
 * checkResponse validates it, and the new id from its data goes to the listener under taskKey. A
 * missing data or id, or any other exception, shows an error dialog and sends an EmptyResult
 * instead. A failed call sends an EmptyResult from onFailure.
 */
package payment;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.PaymentApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a payment collected from a chemist (payment/add, pharma service); the listener gets the
 * new payment's id, or an EmptyResult after an error dialog.
 */
public class PaymentAddTask extends BaseTask {

    /**
     * Derived from the class name's hashCode; listeners compare a result's tag with this value to
     * recognise this task's results.
     */
    public static Integer taskKey = PaymentAddTask.class.getName().hashCode();

    public PaymentAddTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void addPayment(PaymentDTO payment) {
        Call<BaseAddResponse> call = ApiFactory.createPharmaApi(context).create(PaymentApi.class).addPayment(payment);
        // Progress is shown before the call is queued and hidden first thing in both callbacks.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // The listener may be null, so each report is guarded.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskKey));
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            // A missing data object or id is raised as an exception, so the catch below reports it
            // like any other error.
            if (data == null || data.getId() == null) throw new MissingFieldException(taskName, "Data");
            if (listener != null) listener.onResult(new TaskResult(data.getId(), taskKey));
        } catch (Exception ex) {
            // The dialog shows the exception's message under the error title.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskKey));
        }
    }
}
