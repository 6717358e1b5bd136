/*
 * Creates an expense claim on the server and reports the new record's id to a TaskListener. save()
 * posts the DTO through the addExpenseClaim endpoint with progress shown, and handleResponse
 * accepts the reply only if it holds a data block with a non-null id. Other outcomes, including
 * transport failure, deliver an EmptyResult under requestTag when a listener is set, and
 * validation failures also show an error dialog.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.ExpenseClaimApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpenseClaimSaver extends BaseTask {

    public static Integer requestTag = ExpenseClaimSaver.class.getName().hashCode();

    public ExpenseClaimSaver(Context context, TaskListener listener) {
        super(context, listener);
    }


    public void save(ExpenseClaimDTO expenseClaim) {
        // Each call builds its Retrofit instance and service proxy afresh from the context;
        // nothing is kept between saves.
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ExpenseClaimApi serviceClass = retrofit.create(ExpenseClaimApi.class);
        Call<BaseAddResponse> call = serviceClass.addExpenseClaim(expenseClaim);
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
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            // A null body either fails checkResponse or throws a NullPointerException on
            // getData(); both reach the catch.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long result = data.getId();
            if (result == null) {
                // A missing id is reported under the label Details, the same label the other tasks
                // here use for a missing payload.
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                // The boxed Long id itself is the result payload.
                listener.onResult(new TaskResult(result, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
