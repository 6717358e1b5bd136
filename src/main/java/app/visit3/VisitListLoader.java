/*
 * Searches visits on the pharma API, filtered by chemist, site, period, user role and required
 * entity, and reports them to a TaskListener either as a plain list or as a PagedResult. The
 * caller sets the optional fields and then calls execute. execute turns them, together with the
 * inherited pageNumber and recordsPerPage, into a SearchCriteriaDTO sorted in descending order.
 * The callback hides progress and passes the body to handleVisitList. That handler updates paging
 * state before it delivers the result. Failures show an error dialog and deliver an EmptyResult.
 */
package app.visit3;

import android.content.Context;

import app.api.VisitApi;
import app.exception.MissingFieldException;
import app.filter.PeriodModel;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.model.PagedResult;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitListResponse;
import com.dalveno.generic.response.VisitListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitListLoader extends BaseTask {
    // TASK IDENTIFIER
    public static Integer requestCode = VisitListLoader.class.getName().hashCode();

    // REGION ATTRIBUTES
    private Long chemistId;
    /**
     * chemistId and siteId are sent as they are, so leaving them null sends no restriction set by
     * this class.
     */
    private Long siteId;
    /**
     * Optional period. When it is set, it supplies the approve filter label and the date range.
     */
    private PeriodModel filter;
    /**
     * An unset value is 0, which falls into the branch that searches by the current user's id.
     */
    private int userRole;
    /**
     * An unset value is 0, which matches none of the cases 1 to 3, so no entity flag is set.
     */
    private int requiredEntity;
    /**
     * Defaults to false, which delivers the bare list.
     */
    private boolean paged;
    // ENDREGION

    public VisitListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    // REGION PRIVATE METHODS
    private void handleVisitList(VisitListResponse response) {
        // Any exception here, including one from a null body, ends in the catch.
        try {
            checkResponse(response);
            VisitListResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            List<VisitDTO> dataList = responseData.getContent();
            // This check uses the label "List", while the other loaders use "Details" for the same
            // kind of check.
            if (dataList == null) throw new MissingFieldException(taskName, "List");
            // Paging is updated before the listener is called, so a listener that requests the
            // next page already sees the new state.
            updatePaging(responseData);
            // RETURN RESULT TO LISTENER
            if (listener != null) {
                // In paged mode, the list is wrapped together with userRole and requiredEntity.
                // This way the receiver knows which role and entity type the page belongs to.
                if (paged) {
                    PagedResult result = new PagedResult();
                    result.setUserType(userRole);
                    result.setType(requiredEntity);
                    result.setItems(dataList);
                    listener.onResult(new TaskResult(result, requestCode));
                } else {
                    listener.onResult(new TaskResult(dataList, requestCode));
                }
            }
        } catch (Exception ex) {
            // An exception thrown by the listener inside the try also lands here and leads to a
            // second, empty result.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
    // ENDREGION

    // REGION GETTER/SETTERS
    public void setChemistId(Long chemistId) {
        // All setters only store values. execute reads them when it runs, so they must be called
        // before it.
        this.chemistId = chemistId;
    }

    public void setFilter(PeriodModel filter) {
        this.filter = filter;
    }

    public void setPaged(boolean paged) {
        this.paged = paged;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setRequiredEntity(int requiredEntity) {
        this.requiredEntity = requiredEntity;
    }
    // ENDREGION

    @Override
    public void execute() {
        // CREATE API
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // CREATE SERVICE
        VisitApi service = retrofit.create(VisitApi.class);
        // CREATE FILTER
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Page number and size come from the base task and are sent on every call, whether or not
        // paged is set.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setChemistId(chemistId);
        criteria.setSiteId(siteId);
        // Without a filter, no approve label and no dates are sent.
        if (filter != null) {
            criteria.setApproveFilter(filter.getLabel());
            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
        }
        // roles 4 and 5 search their subordinates' visits instead of their own
        if (userRole == 4 || userRole == 5) {
            // For example, userRole 4 sends subOrdinatesOnly=true and no userId, while userRole 3
            // sends the id stored in UserPrefs.
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserPrefs.getUserId(context));
        }
        // 1 marks customer, 2 marks site and 3 marks doctor as required. Any other value, for
        // example 0, sets none of the three.
        if (requiredEntity == 1) {
            criteria.setCustomerRequired(true);
        } else if (requiredEntity == 2) {
            criteria.setSiteRequired(true);
        } else if (requiredEntity == 3) {
            criteria.setDoctorRequired(true);
        }
        // Results come back in descending order. The response fields include nested approval and
        // field lists.
        criteria.setSortOrder("desc");
        criteria.setResponseFields(
                "Id,VisitType(Id,Name),Chemist(Id,Name),Site(Id,Name),User(Id,Name,Code),CreatedAt," +
                        "CheckInTime,CheckOutTime,Duration,CheckInLatitude,CheckInLongitude,CheckOutLatitude,CheckOutLongitude,Note," +
                        "FieldList(Field(Id,Name,DataType),Value),IsApproved,CanEdit,CanApprove," +
                        "ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt)"
        );
        // CALL ASYNCHRONOUS API
        Call<VisitListResponse> call = service.listVisits(criteria);
        // Progress is shown before enqueueing, and both callbacks hide it first.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<VisitListResponse>(context) {
            @Override
            public void onSuccess(Response<VisitListResponse> apiResponse) {
                hideProgress();
                VisitListResponse response = apiResponse.body();
                handleVisitList(response);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // A failed call reports an EmptyResult with no dialog from this class, even in
                // paged mode.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
