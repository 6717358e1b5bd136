/*
 * Loads tour plan information for one user through ZaltaRoApi.getZaltaRoListV2 and passes it to
 * the task listener. Callers may set the user id, date, filter type and response mode before
 * calling execute. execute builds a SearchCriteriaDTO with the active flag, the user id and an
 * optional date filter, asks for a nested field set, and enqueues the call with progress shown.
 * handleResponse requires the data block and its ZaltaRoInfoDTO, then reports one or the other by
 * response mode. Unlike the paged list task, no page number or size is sent and nothing is
 * reloaded. Failures reach the listener as an EmptyResult.
 */
package app.zaltaro;

import android.content.Context;

import app.util.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.response.ZaltaRoListV2Response;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;

import app.api.ZaltaRoApi;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.UiUtils;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Tour plan list task
 * ==================
 */
public class ZaltaRoListV2Task extends BaseTask {

    public static Integer taskId = ZaltaRoListV2Task.class.getName().hashCode();

    private Long userId;
    private Calendar date;
    private int filterType;
    private int responseMode;

    public ZaltaRoListV2Task(Context context, TaskListener listener) {
        super(context, listener);
        // Mode 0 makes handleResponse return the ZaltaRoInfoDTO. Mode 2, set through
        // setResponseMode, returns the whole response data.
        responseMode = 0;
    }

    private void handleResponse(ZaltaRoListV2Response response) {
        try {
            checkResponse(response);
            ZaltaRoListV2ResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // The plan info object, not a list, is what mode 0 reports; a null one is treated as a
            // failure under the "Details" label.
            ZaltaRoInfoDTO details = responseData.getZaltaRoInfo();
            if (details == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // initiate response based on response mode
            Object result = details;
            if (responseMode == 2) result = responseData;
            // success result
            if (listener != null) listener.onResult(new TaskResult(result, taskId));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), ZaltaRoListV2Task.taskId));
        }
    }

    // region getters / setters
    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * Any value other than 2 behaves like mode 0.
     */
    public void setResponseMode(int responseMode) {
        this.responseMode = responseMode;
    }

    /**
     * Read only when a date is set; execute maps 0, 1 and 3 to month and year, 2 to one day and 4
     * to null dates.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * A null id makes execute fall back to the id stored in UserPrefs.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    // endregion
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setActive(Boolean.TRUE);
        // The stored user is the default, so another user's plan is loaded only when setUserId was
        // given a non-null id.
        request.setUserId(userId == null ? UserPrefs.getUserId(context) : userId);
        // date filtering
        if (date != null) {
            // Calendar.MONTH counts from 0: a December date gives 11, so month 12 is sent with its
            // year. Types outside 0 to 4 leave all date fields unset.
            if (filterType == 1
                    || filterType == 3
                    || filterType == 0) {
                // filter by month and year
                request.setMonth(date.get(Calendar.MONTH) + 1);
                request.setYear(date.get(Calendar.YEAR));
            } else if (filterType == 2) {
                // filter by a single day
                request.setFromDate(DateUtils.formatDate(date));
                // Same formatted date on both ends makes a one-day range.
                request.setToDate(DateUtils.formatDate(date));
            } else if (filterType == 4) {
                // no date range
                request.setFromDate(null);
                request.setToDate(null);
            }
        }
        // select response fields
        request.setResponseFields("ZaltaRoList(Id,TourDate,Market(Id,Name),TourType(Id,Name),Shift(Id,Name),TourPurpose(Id,Purpose),Note,IsApproved,ChemistList(Id,Name,Code,Address,Image),DoctorList(Id,Name,Code,DoctorDegreeList(Id,Degree(Id,Name))),AccompanyWithList(Id,TourDate,Shift(Id,Name),AccompanyWith(Id,Name,Code,Designation)),StartEndPointList(Id,TourDate,StartDoctor(Id,Name,Code),StartChemist(Id,Name,Code,Image),EndDoctor(Id,Name,Code),EndChemist(Id,Name,Code))");
        // trigger request
        ZaltaRoApi api = retrofit.create(ZaltaRoApi.class);
        // The request built above asks for each plan entry plus its nested chemist, doctor with
        // degrees, accompany-with and start/end point lists.
        Call<ZaltaRoListV2Response> call = api.getZaltaRoListV2(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ZaltaRoListV2Response>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), ZaltaRoListV2Task.taskId));
            }

            @Override
            public void onSuccess(Response<ZaltaRoListV2Response> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
