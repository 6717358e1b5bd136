package doctorvisit;

import android.content.Context;

import app.api.DoctorVisitApi;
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

/**
 * Approves or disapproves one doctor visit (doctorVisit/approve). On confirmed success it reports
 * back the requested approved value.
 */
public class DoctorVisitApprover extends BaseTask {

    // REGION ATTRIBUTES
    public static Integer requestCode = DoctorVisitApprover.class.getName().hashCode();

    /**
     * Holds the value from the latest approveDoctorVisit call, and that value is what success reports.
     * If a second call starts before the first returns, both report the newer value.
     */
    private Boolean approved;
    // ENDREGION

    public DoctorVisitApprover(Context context, TaskListener listener) {
        super(context, listener);
    }

    // REGION PRIVATE METHODES
    private void handleApproveResult(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            // A false success flag is treated like a missing field. The listener gets EmptyResult
            // and a dialog, not a false result.
            boolean success = responseData.getSuccess();
            if (!success) throw new MissingFieldException(taskName, "Details");
            // RETURN RESULT TO LISTENER
            if (listener != null) {
                listener.onResult(new TaskResult(approved, requestCode));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
    // ENDREGION

    public void approveDoctorVisit(Long visitId, Boolean approved) {
        // Stored before the request so the response handler can return it to the listener.
        this.approved = approved;
        // CREATE API
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // CREATE SERVICE
        DoctorVisitApi service = retrofit.create(DoctorVisitApi.class);
        ApproveDisapproveDTO approveDisapproveDto = new ApproveDisapproveDTO();
        approveDisapproveDto.setId(visitId);
        approveDisapproveDto.setIsApproved(approved);
        // CALL ASYNCHRONOUS API
        Call<BaseApproveResponse> call = service.approveDoctorVisit(approveDisapproveDto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> apiResponse) {
                hideProgress();
                BaseApproveResponse response = apiResponse.body();
                handleApproveResult(response);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
