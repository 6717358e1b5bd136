/*
 * Collects optional filters through setters and turns them into one search request when execute
 * runs. It reports the fetched plans, or an EmptyResult, to the listener under taskId. The setters
 * only store values, so they must be called before execute; anything set afterwards waits for the
 * next execute. A good reply goes through updatePaging before the listener is told, so the base
 * task's paging state is current when the listener reacts.
 */
package doctorplan;

import android.content.Context;

import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.api.DoctorVisitPlanApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.menu.UserPrefs;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads a user's (by default the signed-in user's) doctor visit plans through doctorVisitPlan/list
 * and hands the listener the list. The date filter works as in ZaltaRoListTask: types 0, 1 and 3 send month and year,
 * 2 sends the one day as both ends of the range.
 */
public class DoctorVisitPlanListTask extends BaseTask {

    /**
     * Fixed tag hashed from the class name; the same value marks both the plan list and the
     * EmptyResult.
     */
    public static Integer taskId = DoctorVisitPlanListTask.class.getName().hashCode();

    private Calendar date;
    /**
     * Defaults to 0, which takes the month-and-year branch whenever a date is set.
     */
    private int filterType;
    private Long userId;
    /**
     * Passed to the request even when null.
     */
    private Long doctorId;

    public DoctorVisitPlanListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /** The field force member whose plans are listed; without one, the signed-in user's. */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setActive(Boolean.TRUE);
        // pageNumber and recordsPerPage come from the base task and are read at send time, so
        // paging changes must happen before execute.
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordsPerPage);
        // Falls back to the id stored in UserPrefs when no user was set.
        request.setUserId(userId != null ? userId : UserPrefs.getUserId(context));
        request.setDoctorId(doctorId);
        // Without a date, no period is sent whatever filterType holds. With a date but a
        // filterType outside 0 to 3, no period is added either.
        if (date != null) {
            if (filterType == 0 || filterType == 1 || filterType == 3) {
                // Calendar.MONTH counts from 0, so the +1 gives the calendar month: a date in
                // March has MONTH 2 and sends month 3 together with its year.
                request.setMonth(date.get(Calendar.MONTH) + 1);
                request.setYear(date.get(Calendar.YEAR));
            } else if (filterType == 2) {
                // The same formatted day goes into both ends, so the range covers exactly that one
                // date.
                request.setFromDate(DateUtils.formatDate(date));
                request.setToDate(DateUtils.formatDate(date));
            }
        }
        DoctorVisitPlanApi api = retrofit.create(DoctorVisitPlanApi.class);
        Call<DoctorVisitPlanListResponse> call = api.searchDoctorVisitPlans(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorVisitPlanListResponse>(context) {
            @Override
            public void onSuccess(Response<DoctorVisitPlanListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        });
    }

    private void handleResponse(DoctorVisitPlanListResponse response) {
        try {
            checkResponse(response);
            DoctorVisitPlanListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<DoctorVisitPlanDTO> plans = data.getContent();
            if (plans == null) throw new MissingFieldException(taskName, "Details");
            // Paging is updated only after both null checks pass, so a rejected reply leaves the
            // previous paging state untouched.
            updatePaging(data);
            if (listener != null) listener.onResult(new TaskResult<>(plans, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskId));
        }
    }
}
