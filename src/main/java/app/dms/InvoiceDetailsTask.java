/*
 * Loads one invoice by id from the business API and hands it to a TaskListener. loadInvoice shows
 * progress, registers the call and enqueues it through ApiCallback. onSuccess passes the body to
 * handleInvoiceResponse, which checks it and forwards the invoice object, while failures end in an
 * EmptyResult. Each result carries requestTag.
 */
package app.dms;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.response.InvoiceDetailsResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;

import app.api.InvoiceApi;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

public class InvoiceDetailsTask extends BaseTask {
    public static Integer requestTag = InvoiceDetailsTask.class.getName().hashCode();

    public InvoiceDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Checks the envelope, then requires a non-null invoice. Any exception in these steps becomes
     * an error dialog followed by an EmptyResult, so the listener gets either the invoice or an
     * EmptyResult.
     */
    private void handleInvoiceResponse(InvoiceDetailsResponse body) {
        try {
            checkResponse(body);
            if (body.getInvoice() == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(body.getInvoice(), requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * The id goes to the API as given, with no null check. Progress is shown before enqueueing and
     * hidden in both callbacks.
     */
    public void loadInvoice(Long id) {
        InvoiceApi api = ApiFactory.createBizApi(context).create(InvoiceApi.class);
        Call<InvoiceDetailsResponse> call = api.getInvoice(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InvoiceDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Failures here show no dialog and only report an EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<InvoiceDetailsResponse> response) {
                hideProgress();
                handleInvoiceResponse(response.body());

            }
        });
    }
}
