/*
 * Fetches one user's activity summary for a single day from the pharma API: doctor visits,
 * prescriptions, orders and order amount. It reports the summary object, or an EmptyResult on
 * failure, to the listener under this class's tag. Call setUserId and setDate before execute,
 * which reads both fields when it builds the request. The callback hides progress on both paths
 * and passes the body to handleResponse, which validates it and shows an error dialog if
 * validation fails.
 */
package app.visitsummary;

import android.content.Context;

import app.api.VisitSummaryApi;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitSummaryPresenter extends BaseTask {

    // Identifies this task's results to the listener
    public static Integer tag = VisitSummaryPresenter.class.getName().hashCode();

    /**
     * Sent as is, and stays null unless setUserId is called first.
     */
    private Long userId;
    /**
     * The one day to summarise, used for both ends of the date range.
     */
    private Calendar date;

    public VisitSummaryPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * The success payload is a single DTO from getSummary, not a list. A missing data or summary
     * throws, shows the error dialog and is reported as an EmptyResult.
     */
    private void handleResponse(VisitPrescriptionAndOrderCountOfUserSummaryResponse response) {
        try {
            checkResponse(response);
            VisitPrescriptionAndOrderCountOfUserSummaryResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            VisitPrescriptionAndOrderCountDTO details = data.getSummary();
            if (details == null) throw new MissingFieldException(taskName, "Details");
            // success
            if (listener != null) listener.onResult(new TaskResult(details, tag));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), tag));
        }
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setUserId(userId);
        // Formatting the same Calendar for fromDate and toDate makes the range one day: a date of
        // the 5th sends the 5th as both bounds.
        dto.setFromDate(DateUtils.formatDate(date));
        dto.setToDate(DateUtils.formatDate(date));
        dto.setResponseFields("Id,DoctorVisitCount,PrescriptionCount,OrderCount,OrderAmount");
        Call<VisitPrescriptionAndOrderCountOfUserSummaryResponse> call = retrofit.create(VisitSummaryApi.class).getVisitPrescriptionAndOrderCountOfUserSummary(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<VisitPrescriptionAndOrderCountOfUserSummaryResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                VisitSummaryPresenter.this.hideProgress();
                if (VisitSummaryPresenter.this.listener != null) {
                    VisitSummaryPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<VisitPrescriptionAndOrderCountOfUserSummaryResponse> response) {
                VisitSummaryPresenter.this.hideProgress();
                // A null body lands in handleResponse's catch, since getData on it throws.
                handleResponse(response.body());
            }
        });
    }
}
