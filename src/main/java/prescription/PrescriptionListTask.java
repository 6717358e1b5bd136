/*
 * Searches prescriptions page by page on the pharma API and reports the response data to a
 * TaskListener. The setters for doctor, QueryFullFilter and scope are read inside execute, so they
 * must be called first. execute combines them with the inherited paging values, the current user
 * and a fixed descending sort. The listener, when set, gets the data object or, when the request
 * or a check fails, an EmptyResult, tagged with resultCode.
 */
package prescription;

import android.content.Context;

import app.api.PrescriptionApi;
import app.filter.QueryFullFilter;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Collections;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrescriptionListTask extends BaseTask {

    public static Integer resultCode = PrescriptionListTask.class.getName().hashCode();

    private Long doctorId;
    private QueryFullFilter filter;
    /**
     * Defaults to 0, which falls to the switch's default branch and limits the search to the
     * current user.
     */
    private int scope = 0;

    public PrescriptionListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(PrescriptionListResponse response) {
        try {
            checkResponse(response);
            PrescriptionListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // Only the content list is null-checked; the listener receives the whole data object.
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(data, resultCode));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultCode));
            }
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(QueryFullFilter filter) {
        this.filter = filter;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Set common criteria
        searchCriteria.setActive(true);
        // pageNumber and recordsPerPage are inherited and sent as they stand; this method never
        // changes them.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        // Sent even when null, if no doctor was set.
        searchCriteria.setDoctorId(doctorId);
        if (filter != null) {
            // Query and both dates are copied without a null check; division, area and product
            // only when set.
            searchCriteria.setApproveFilter(filter.getQuery());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getDivision() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getDivision().getId()));
            }
            if (filter.getArea() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getArea().getId());
            }
            if (filter.getProduct() != null) {
                // The product's id goes into the user role field of the criteria.
                searchCriteria.setUserRoleId(filter.getProduct().getId());
            }
        }
        // Scope 1 clears the user filter, scopes 4 and 5 ask for subordinates only,
        // any other scope limits the list to the current user
        switch (scope) {
            case 1:
                // Scope 1 sets both fields to null explicitly, whatever the DTO held after
                // construction.
                searchCriteria.setUserId(null);
                searchCriteria.setSubOrdinatesOnly(null);
                break;
            case 4:
            case 5:
                // Scopes 4 and 5 leave userId as the new DTO has it. For example, scope 5 sends
                // subordinates-only true, while scope 2 sends the current user's id.
                searchCriteria.setSubOrdinatesOnly(true);
                break;
            default:
                searchCriteria.setUserId(UserPrefs.getUserId(context));
                break;
        }
        searchCriteria.setSortOrder("desc");

        // The field list asks for each prescription's user, doctor, chamber and institute, its
        // forwarding chain, and its edit and approval flags.
        searchCriteria.setResponseFields("Id,CapturedAt,User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),Doctor(Id,Name),Chamber(Id,Name),ForwardList(Id,Index,ForwardedBy(Id,Index)),Institute(Id,Name),RejectReason,ForwardedBy(Id,Name,Code),CanEdit,Forwarded,CanApprove,IsApproved");
        PrescriptionApi api = retrofit.create(PrescriptionApi.class);
        Call<PrescriptionListResponse> call = api.searchPrescriptions(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<PrescriptionListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<PrescriptionListResponse> response) {
                        hideProgress();
                        // A null body ends in handleResponse's catch, as checkResponse or getData
                        // throws.
                        handleResponse(response.body());
                    }
                }
        );
    }


}
