/*
 * Builds a paged search for active SynoRio records from the fields set through the setters and
 * from BaseTask paging, sends it, and reports the list or an EmptyResult under requestCode.
 * processResponse validates the reply and calls updatePaging before notifying the listener. Setter
 * values are read only when execute runs.
 */
package synorio;

import android.content.Context;

import app.api.SynoRioApi;
import app.filter.GuestModel;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioListResponse;
import com.dalveno.generic.response.SynoRioListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Loads one page of active SynoRio records in "desc" order, either for the current user or, for
 * roles 4 and 5, for their subordinates. Call the setters before execute. Their values persist
 * across later executes.
 */
public class SynoRioListLoader extends BaseTask {
    public static Integer requestCode = SynoRioListLoader.class.getName().hashCode();

    /**
     * Optional. When null, no approve filter, date range or market id is sent.
     */
    private GuestModel filter;

    private Long doctorId;
    /**
     * Defaults to 0, which takes the current-user branch in execute until setUserRole is called.
     */
    private int userRole;

    public SynoRioListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void processResponse(SynoRioListResponse response) {
        try {
            checkResponse(response);
            SynoRioListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<SynoRioDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Runs before the listener is notified, so any paging state it updates already covers
            // this page when the listener reacts. An empty list still reaches here and counts as
            // success.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(GuestModel filter) {
        this.filter = filter;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SynoRioApi synoRioApi = retrofit.create(SynoRioApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // pageNumber and recordsPerPage come from BaseTask and are copied as they stand at the
        // moment execute runs.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        // Sent as set, which is null if setDoctorId was never called.
        searchCriteria.setDoctorId(doctorId);
        if (filter != null) {
            // GuestModel fields map across: name becomes the approve filter, birthDate the from
            // date and checkInDate the to date, each date passed through DateUtils.formatDate.
            searchCriteria.setApproveFilter(filter.getName());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getBirthDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getCheckInDate()));
            if (filter.getStatus() != null) {
                // The status id becomes the only entry of a one-element immutable market id list.
                // It is skipped when the status is null.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
        }
        // Roles 4 and 5 list their subordinates' records instead of their own
        if (userRole != 4 && userRole != 5) {
            // Example: with userRole 3, the current user's id from UserPrefs is sent. With role 4
            // or 5, only the subordinates flag is set and no user id is sent.
            searchCriteria.setUserId(UserPrefs.getUserId(context));
        } else {
            searchCriteria.setSubOrdinatesOnly(true);
        }
        searchCriteria.setSortOrder("desc");
        // The joined literal names User with Id, Name and Code, plus ApprovalList with only Id,
        // besides the record's own fields.
        searchCriteria.setResponseFields("Id,User(Id,Name,Code)," + "CreatedAt,RxCount," + "IsApproved,ApprovalList(Id)");

        Call<SynoRioListResponse> call = synoRioApi.listSynoRio(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SynoRioListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<SynoRioListResponse> response) {
                hideProgress();
                processResponse(response.body());
            }
        });
    }

}
