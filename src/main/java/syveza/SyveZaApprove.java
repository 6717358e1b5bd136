/*
 * Sends an approve or disapprove decision for one SyveZa record and passes the decision back to
 * the listener once the server confirms it. approveClaim stores isApproved in a field, wraps the
 * id and flag in an ApproveDisapproveDTO and queues the call. handleApproveResponse reads that
 * field after the response arrives. Missing data, a false success flag or a failed call gives the
 * listener an EmptyResult instead.
 */
package syveza;

import android.content.Context;

import app.api.SyveZaApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SyveZaApprove extends BaseTask {

    public static Integer requestCode = SyveZaApprove.class.getName().hashCode();

    /**
     * The handler reports this field rather than anything from the response, so the value reported
     * is whatever the most recent approveClaim call on this instance set.
     */
    private Boolean isApproved;

    public SyveZaApprove(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void approveClaim(Long id,
                             Boolean isApproved){
        this.isApproved = isApproved;
        Retrofit retrofit = ApiFactory.createBizApi(context);
        SyveZaApi api = retrofit.create(SyveZaApi.class);
        ApproveDisapproveDTO request = new ApproveDisapproveDTO();
        request.setId(id);
        request.setIsApproved(isApproved);
        Call<BaseApproveResponse> approveCall = api.approveSyveZa(request);
        showProgress();
        addCall(approveCall);
        approveCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse baseApproveResponse = response.body();
                handleApproveResponse(baseApproveResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

        });
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try{
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if(data==null) throw new MissingFieldException(taskName,"Data");
            Boolean success = data.getSuccess();
            // A false success flag takes the same path as a missing field, under the label
            // "Details". For example, data with success false yields an error dialog and an
            // EmptyResult rather than the decision.
            if(!success) throw new MissingFieldException(taskName,"Details");
            // The result is the Boolean that was sent, e.g. true after approving, not a value read
            // from the server.
            if(listener!=null) listener.onResult(new TaskResult(isApproved, requestCode));
        }catch(Exception e){
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
