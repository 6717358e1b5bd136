/*
 * Setters store the user type, doctor and filter. execute reads them into one search with the base
 * task's page number and size, queues it, and reports the page of visits or an EmptyResult under
 * taskKey. Whose visits are listed depends only on userType: 4 or 5 asks for subordinates and
 * sends no user id, and any other value sends the stored user's id. A good reply updates paging
 * before the listener runs. A bad reply shows an error dialog, while a transport failure shows
 * none.
 */
package doctorvisit;

import android.content.Context;

import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

import app.api.DoctorVisitApi;
import app.exception.MissingFieldException;
import app.filter.TransferModel;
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
 * Loads one page of doctor visits (DCR) through doctorVisit/list and hands the listener the list.
 * User types 4 and 5 list the subordinates' visits, any other type the current user's own. The
 * filter carries the approval status in its name, the range in departure (from) and arrival (to)
 * and the market in its status, as DoctorVisitFilterDialogFragment fills it.
 */
public class DoctorVisitListLoader extends BaseTask {

    public static Integer taskKey = DoctorVisitListLoader.class.getName().hashCode();

    /**
     * Defaults to 0, which lists the current user's own visits.
     */
    private int userType;
    private Long doctorId;
    /**
     * When null, the approval filter, date range and market are all left unset.
     */
    private TransferModel filter;

    public DoctorVisitListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(TransferModel filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            criteria.setApproveFilter(filter.getName());
            // Both ends pass through DateUtils.formatDate, taken from the filter's departure and
            // arrival dates respectively.
            criteria.setFromDate(DateUtils.formatDate(filter.getDepartureDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getArrivalDate()));
            // At most one market is sent: the status object's id wrapped in a one-element list, so
            // a status with id 7 sends [7].
            if (filter.getStatus() != null) {
                criteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
        }
        // The two branches exclude each other, so a subordinate search never carries a user id.
        if (userType == 4 || userType == 5) {
            criteria.setSubOrdinatesOnly(Boolean.TRUE);
        } else {
            criteria.setUserId(UserPrefs.getUserId(context));
        }
        // Set after the user branch and sent even when null.
        criteria.setDoctorId(doctorId);
        DoctorVisitApi api = retrofit.create(DoctorVisitApi.class);
        Call<DoctorVisitListResponse> call = api.searchDoctorVisits(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorVisitListResponse>(context) {
            @Override
            public void onSuccess(Response<DoctorVisitListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskKey));
            }
        });
    }

    private void handleResponse(DoctorVisitListResponse response) {
        try {
            checkResponse(response);
            DoctorVisitListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<DoctorVisitDTO> visits = data.getContent();
            // This task labels a missing list "List", where the plan list task uses "Details", so
            // the dialog text differs between them.
            if (visits == null) throw new MissingFieldException(taskName, "List");
            // Paging only advances after both null checks pass.
            updatePaging(data);
            if (listener != null) listener.onResult(new TaskResult<>(visits, taskKey));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskKey));
        }
    }
}
