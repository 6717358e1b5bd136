/*
 * Fetches one expense claim by id and delivers its ExpenseClaimDTO to a TaskListener.
 * loadDetails() enqueues the request with progress shown and registers the call through addCall,
 * and the success callback passes the body to handleResponse. The reply must carry both a data
 * block and a claim; otherwise a dialog shows the exception message and the listener receives an
 * EmptyResult, the same result a transport failure produces.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.response.ExpenseClaimDetailsResponse;
import com.dalveno.generic.response.ExpenseClaimDetailsResponseData;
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

public class ExpenseClaimDetailsLoader extends BaseTask {

    public static Integer requestTag = ExpenseClaimDetailsLoader.class.getName().hashCode();

    public ExpenseClaimDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }


    public void loadDetails(Long id) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ExpenseClaimApi serviceClass = retrofit.create(ExpenseClaimApi.class);
        Call<ExpenseClaimDetailsResponse> call = serviceClass.fetchExpenseClaim(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseClaimDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<ExpenseClaimDetailsResponse> response) {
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

    private void handleResponse(ExpenseClaimDetailsResponse response) {
        try {
            // Exceptions from checkResponse, or a NullPointerException from getData() on a null
            // body, fall into the catch below.
            checkResponse(response);
            ExpenseClaimDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Each missing level is reported through MissingFieldException with taskName and a
            // label, Data or Details, and that exception's message is what the dialog shows.
            ExpenseClaimDTO result = data.getExpenseClaim();
            if (result == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                // The listener gets the DTO itself; with no listener set the result is dropped.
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
