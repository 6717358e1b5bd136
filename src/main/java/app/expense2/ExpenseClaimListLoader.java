/*
 * Searches one page of expense claims and delivers the page data to a TaskListener. Callers set an
 * OrderModel filter and a role type, then call execute(), which merges them with the inherited
 * pageNumber and recordsPerPage into a SearchCriteriaDTO and enqueues the list request.
 * handleResponse requires data, content and stat before calling fetchNextPageIfNotLast and then
 * passing the data on; any gap ends in an error dialog and an EmptyResult.
 */
package app.expense2;

import android.content.Context;

import app.util.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;

import app.api.ExpenseClaimApi;
import app.filter.OrderModel;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.CommonUtils;
import app.util.UiUtils;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpenseClaimListLoader extends BaseTask {

    public static Integer requestTag = ExpenseClaimListLoader.class.getName().hashCode();
    /**
     * Read only in execute(); if never set it stays 0 and takes the own-user branch.
     */
    private int roleType;
    /**
     * Optional; when null the search carries only the active flag, paging values, the user scope
     * and the response fields.
     */
    private OrderModel criteria;

    public ExpenseClaimListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    // region Accessors

    public void setCriteria(OrderModel criteria) {
        this.criteria = criteria;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    // endregion

    // region Search
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // Paging values are read from inherited fields at the moment execute() runs.
        searchCriteria.setPageNumber(this.pageNumber);
        searchCriteria.setRecordsPerPage(this.recordsPerPage);
        if (criteria != null) {
            searchCriteria.setApproveFilter(criteria.getName());
            // Both bounds come from the single criteria date, through startOfMonth and endOfMonth,
            // so the range follows the month DateUtils computes for that date.
            searchCriteria.setFromDate(DateUtils.formatDate(DateUtils.startOfMonth(criteria.getDate())));
            searchCriteria.setToDate(DateUtils.formatDate(DateUtils.endOfMonth(criteria.getDate())));
            if (criteria.getStatus() != null) {
                // The status id is wrapped in an immutable one-element list; a status with id 7
                // yields a market id list of [7].
                searchCriteria.setMarketIdList(Collections.singletonList(criteria.getStatus().getId()));
            }
            if (criteria.getPrice() != null) {
                searchCriteria.setUserRoleId(criteria.getPrice().getId());
            }
        }
        // role types 4 and 5 list their subordinates' claims instead of their own
        if (roleType == 4 || roleType == 5) {
            searchCriteria.setSubOrdinatesOnly(Boolean.TRUE);
        } else {
            // Any other role type, including the default 0, scopes the search to the user id
            // stored in UserPrefs.
            searchCriteria.setUserId(UserPrefs.getUserId(context));
        }
        searchCriteria.setResponseFields("Id,ClaimDate,ExpenseType(Id,Name),User(Id,Name,Code),Expense,IsApproved,ApprovalList(Id)");
        ExpenseClaimApi serviceClass = retrofit.create(ExpenseClaimApi.class);
        Call<ExpenseClaimListResponse> call = serviceClass.listExpenseClaims(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseClaimListResponse>(context) {
            @Override
            public void onSuccess(Response<ExpenseClaimListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

    private void handleResponse(ExpenseClaimListResponse response) {
        try {
            // Exceptions from checkResponse and NullPointerExceptions from a null body both end in
            // the catch below.
            checkResponse(response);
            ExpenseClaimListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }
            // Unlike the chemist list, a missing stat block fails the whole page here.
            if (data.getStat() == null) {
                throw new MissingFieldException(taskName, "Stat");
            }
            // Runs before the listener is notified, so any follow-up request it starts is already
            // enqueued when this page's data is delivered.
            fetchNextPageIfNotLast(data);
            if (this.listener != null) {
                this.listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * Requests the next page while the last flag says a further page follows. search()
     * reuses the same criteria, role type and listener.
     */
    private void fetchNextPageIfNotLast(ExpenseClaimListResponseData data) {
        Boolean last = data.getLast();
        // CommonUtils.isTrue turns the nullable Boolean flag into a primitive before the branch.
        Boolean isLast = CommonUtils.isTrue(last);
        if (isLast) {
            reset();
            execute();
        }
    }
    // endregion
}
