/*
 * Sends an approve or disapprove decision for one SynoRio record. approve stores the flag in the
 * approved field and posts an ApproveDisapproveDTO. When a reply arrives, processResponse checks
 * the server's success flag and then hands the stored flag to the listener. A failed call, a
 * missing Data or a false success reports an EmptyResult under requestCode.
 */
package synorio;

import android.content.Context;

import app.api.SynoRioApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class SynoRioApprover extends BaseTask {
    public static Integer requestCode = SynoRioApprover.class.getName().hashCode();

    /**
     * Set at the start of each approve call and read in processResponse, so the result echoes the
     * requested decision, not a value from the reply.
     */
    private Boolean approved;

    public SynoRioApprover(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void processResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Boolean success = data.getSuccess();
            // getSuccess is unboxed here. False raises MissingFieldException named "Details", and
            // null raises NullPointerException. Both end in the catch below with a dialog and an
            // EmptyResult.
            if (!success) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(approved, requestCode));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * Example: approve(7L, false) sends id 7 with isApproved false. A successful reply gives the
     * listener TaskResult(false, requestCode), so false means disapproved, while a failed request
     * is signalled by EmptyResult.
     */
    public void approve(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(id);
        approveDisapproveDTO.setIsApproved(approved);
        Call<BaseApproveResponse> call = retrofit.create(SynoRioApi.class).approveSynoRio(approveDisapproveDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                processResponse(response.body());
            }
        });
    }

}
