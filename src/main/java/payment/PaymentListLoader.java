/*
 * Builds a search for one page of payments from the fields set earlier, sends it once, and answers
 * the listener through one of two paths. A failed call gives an EmptyResult straight from the
 * callback. A returned body goes through handleResponse, which passes on the page data or shows an
 * error dialog and then gives an EmptyResult. Each result carries taskKey, and the setters must
 * run before execute(), which reads the fields only at that moment.
 */
package payment;

import android.content.Context;

import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentListResponse;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.PaymentApi;
import app.exception.MissingFieldException;
import app.filter.QueryTwoDateFilter;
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
 * Loads one page of payments through payment/list and hands the listener the page data (with
 * its totalElements). User types 4 and 5 list the subordinates' payments, any other type the
 * current user's own, type 1 those of one chemist. The filter's query carries the approval status.
 */
public class PaymentListLoader extends BaseTask {

    /**
     * Computed from the class name, so every instance tags its results with the same key.
     */
    public static Integer taskKey = PaymentListLoader.class.getName().hashCode();

    /**
     * Left at 0 when never set, which falls into the own-payments branch.
     */
    private int userType;
    /**
     * Null means no approval filter and no date range are sent.
     */
    private QueryTwoDateFilter filter;
    /**
     * Sent on every request whatever the user type, null included.
     */
    private Long chemistId;

    public PaymentListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setFilter(QueryTwoDateFilter filter) {
        this.filter = filter;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        // pageNumber and recordsPerPage are inherited; this class never sets them.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            criteria.setApproveFilter(filter.getQuery());
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
        }
        criteria.setChemistId(chemistId);
        // For example, userType 5 sends subOrdinatesOnly and no user id, while userType 1 or the
        // default 0 sends the signed-in user's id instead.
        if (userType == 4 || userType == 5) {
            criteria.setSubOrdinatesOnly(Boolean.TRUE);
        } else {
            criteria.setUserId(UserPrefs.getUserId(context));
        }
        PaymentApi api = retrofit.create(PaymentApi.class);
        Call<PaymentListResponse> call = api.listPayments(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<PaymentListResponse>(context) {
            @Override
            public void onSuccess(Response<PaymentListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // No dialog is opened on this path, unlike a rejected body in handleResponse.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskKey));
            }
        });
    }

    private void handleResponse(PaymentListResponse response) {
        try {
            // A null body cannot reach the listener as data: it fails in checkResponse or at
            // getData, and the catch turns it into the error dialog and an EmptyResult.
            checkResponse(response);
            PaymentListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            // The whole page object is passed on, not just its list.
            if (listener != null) listener.onResult(new TaskResult<>(data, taskKey));
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), taskKey));
        }
    }
}
