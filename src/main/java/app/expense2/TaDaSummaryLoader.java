/*
 * Fetches one user's monthly TA, DA and mileage summary over Retrofit and passes it to the task
 * listener. setFilter can be called before loadSummary to narrow the request by approval filter
 * name, month and year, and market id, while the user id always comes from UserPrefs. loadSummary
 * builds the SearchCriteriaDTO, shows progress, registers the call with addCall and enqueues it.
 * The callback hides progress and sends the body to onSummaryReceived for checking. When a
 * listener is set, each outcome handled here ends in a TaskResult tagged with requestTag: the
 * summary DTO, or an EmptyResult on failure.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimSummaryResponse;
import com.dalveno.generic.response.ExpenseClaimSummaryResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.Collections;

import app.api.ExpenseClaimApi;
import app.menu.ApiFactory;
import app.menu.UserPrefs;

import app.util.UiUtils;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.filter.AppointmentModel;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the monthly TA, DA and mileage expense summary of the user from the server
 */
public class TaDaSummaryLoader extends BaseTask {
    // Request Tag
    public static Integer requestTag = TaDaSummaryLoader.class.getName().hashCode();
    /**
     * Optional filter. When it is null, the request carries only the active flag, the user id and
     * the response fields.
     */
    private AppointmentModel filter;

    public TaDaSummaryLoader(Context context, TaskListener taskListener) {
        super(context, taskListener);
    }

    /**
     * Checks run in order: checkResponse, then a non-null data object, then a non-null summary,
     * and the first failure throws. Any exception lands in the catch block, including one thrown
     * by the listener itself. The catch block shows the message in an OK dialog and then sends an
     * EmptyResult.
     */
    private void onSummaryReceived(ExpenseClaimSummaryResponse summaryResponse) {
        try {
            checkResponse(summaryResponse);
            // data
            ExpenseClaimSummaryResponseData responseData = summaryResponse.getData();
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            MonthlyTaDaAndMileageSummaryDTO summary = responseData.getMonthlyTaDaAndMileageOfUser();
            if (summary == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // task listener
            if (listener != null) {
                TaskResult taskResult = new TaskResult(summary, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            // task listener
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void loadSummary(int index) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        ExpenseClaimApi expenseClaimApi = retrofit.create(ExpenseClaimApi.class);
        final SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getName());
            final Calendar date = filter.getDate();
            // Month and year are sent only when the filter carries a date. For example, a Calendar
            // set in March has MONTH 2, so month 3 is sent with that calendar's YEAR.
            if (date != null) {
                // month starts with 0 in Calendar, Need to add 1 to month
                searchCriteria.setMonth(date.get(Calendar.MONTH) + 1);
                searchCriteria.setYear(date.get(Calendar.YEAR));
            }
            if (filter.getStatus() != null) {
                // The status id is sent as a one-element market id list, and
                // Collections.singletonList makes that list immutable.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
        }
        // The user id is set whether or not a filter exists.
        searchCriteria.setUserId(UserPrefs.getUserId(context));
        searchCriteria.setResponseFields("Id,DailyList(Id,Date,Ta,Da,MileageExpense),MonthlyAllowanceList(Id,Name,Allowance),TotalTa,TotalDa,TotalMileageExpense,TotalAmount");
        Call<ExpenseClaimSummaryResponse> apiCall = expenseClaimApi.getMonthlyTaDaAndMileageSummary(searchCriteria);
        // Progress is shown before the call is enqueued and is hidden in both callbacks.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ExpenseClaimSummaryResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // No dialog is shown on this path. The listener only receives an EmptyResult with
                // the same tag.
                hideProgress();
                // task listener
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<ExpenseClaimSummaryResponse> response) {
                // A null body still reaches the catch block of onSummaryReceived, thrown either by
                // checkResponse or at getData.
                hideProgress();
                // get data
                onSummaryReceived(response.body());
            }
        });
    }

    /**
     * Only later loadSummary calls read the filter. A request already enqueued keeps the criteria
     * it was built with.
     */
    public void setFilter(AppointmentModel filter) {
        this.filter = filter;
    }
}
