/*
 * Sends an approve-or-reject decision for one survey respondent through the pharma API and reports
 * the outcome to a TaskListener. approve builds the request, shows progress and enqueues the call,
 * and the callback hides progress and passes the body to handleResponse. The listener gets back
 * the same isApproved value that was sent. It gets an EmptyResult instead when the call fails, the
 * body or its data is missing, or the success flag is false, and either result is tagged with this
 * class's requestCode.
 */
package app.respondent;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.ApiFactory;

import app.api.SurveyRespondentApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.exception.MissingFieldException;

import app.util.CommonUtils;
import app.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyRespondentApprove extends BaseTask {
    /**
     * Hash of the class name, so a listener shared by several tasks can tell which one a
     * TaskResult came from.
     */
    public static Integer requestCode = SurveyRespondentApprove.class.getName().hashCode();
    /**
     * Kept from approve so that handleResponse, which runs later in the callback, can return the
     * decision that was requested rather than anything read from the reply.
     */
    private Boolean isApproved;

    public SurveyRespondentApprove(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            boolean isSuccess = responseData.getSuccess();
            // A reply whose success flag is false counts as failed: the exception lands in the
            // catch below, which shows its message in an error dialog and sends an EmptyResult.
            if (!isSuccess) throw new MissingFieldException(taskName, "Details");
            if (listener != null) {
                TaskResult result = new TaskResult(isApproved, requestCode);
                listener.onResult(result);
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }

    }

    public void approve(Long id, Boolean isApproved, String remarks) {
        this.isApproved = isApproved;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ApproveDisapproveDTO requestObj = new ApproveDisapproveDTO();
        requestObj.setId(id);
        requestObj.setIsApproved(isApproved);
        requestObj.setApprovalNote(CommonUtils.trim(remarks));
        Call<BaseApproveResponse> call = retrofit.create(SurveyRespondentApi.class).approve(requestObj);
        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No dialog is shown in this method; the listener only sees an EmptyResult
                // carrying the same requestCode.
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse data = response.body();
                handleResponse(data);
            }
        });
    }
}
