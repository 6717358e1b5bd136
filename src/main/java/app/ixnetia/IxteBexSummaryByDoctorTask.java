/*
 * Requests a per-doctor summary of active IxteBex records, each with count and amount, and passes
 * the list to the listener as a TaskResult tagged with this task's eventId. An optional OfferModel
 * set through setFilter narrows the search by a date range and a single status. execute builds the
 * criteria and queues the call. handleSummaryResponse validates the reply and delivers the list.
 * Any failure delivers an EmptyResult instead, and a reply that fails validation also shows an
 * error dialog.
 */
package app.ixnetia;

import android.content.Context;

import app.api.IxteBexApi;
import app.exception.MissingFieldException;
import app.filter.OfferModel;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.IxteBexSummaryReportDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexSummaryByDoctorResponse;
import com.dalveno.generic.response.IxteBexSummaryByDoctorResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

public class IxteBexSummaryByDoctorTask extends BaseTask {
    /**
     * Identifies this task's results to a listener; it is the class name's String hash, fixed for
     * every run.
     */
    public static Integer eventId = IxteBexSummaryByDoctorTask.class.getName().hashCode();
    /**
     * Optional; when null, execute filters on the active flag alone.
     */
    private OfferModel filter;

    public IxteBexSummaryByDoctorTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Each exception in the try, including a null body or missing data or list, goes to the catch,
     * which shows its message in a dialog and still notifies the listener.
     */
    private void handleSummaryResponse(IxteBexSummaryByDoctorResponse response) {
        try {
            checkResponse(response);
            IxteBexSummaryByDoctorResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(this.taskName, "Data");
            List<IxteBexSummaryReportDTO> list = data.getContent();
            // An empty list is valid and is delivered as is; only a null list is treated as
            // missing.
            if (list == null) throw new MissingFieldException(this.taskName, "Details");
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(list, eventId));
        } catch (Exception e) {
            // Dialog first, then the EmptyResult, so the screen gets an answer even after the
            // error.
            UiUtils.showOkDialogWithText(this.context, R.string.dialog_title_error, e.getMessage());
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
        }
    }

    /**
     * Fetches {@link IxteBexSummaryReportDTO}s summary
     */
    @Override
    public void execute() {
        // No doctor id is set here, so the summary covers every doctor the criteria allow.
        Retrofit retrofit = ApiFactory.createPharmaApi(this.context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // apply filter
        if (this.filter != null) {
            // Both bounds are passed through DateUtils.formatDate, which turns the filter's dates
            // into the criteria's date form.
            searchCriteria.setFromDate(DateUtils.formatDate(this.filter.getCreatedDate()));
            searchCriteria.setToDate(DateUtils.formatDate(this.filter.getFromDate()));
            if (this.filter.getStatus() != null) {
                // For a status with id 3 the criteria get the market list [3]; without a status no
                // market restriction is sent.
                searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getStatus().getId()));
            }
        }
        // Selects the id, the doctor's id, name and code, and the count and amount for each
        // summary row.
        searchCriteria.setResponseFields("Id,Doctor(Id,Name,Code),Count,Amount");
        Call<IxteBexSummaryByDoctorResponse> apiCall = retrofit.create(IxteBexApi.class).getIxteBexSummaryByDoctor(searchCriteria);
        // Progress is shown before queuing, and each callback path calls hideProgress first.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<IxteBexSummaryByDoctorResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                // A transport failure gives the listener an EmptyResult without a dialog from this
                // class.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
            }

            @Override
            public void onSuccess(Response<IxteBexSummaryByDoctorResponse> response) {
                // Progress is hidden before the body is handled, so any error dialog appears
                // without it.
                hideProgress();
                IxteBexSummaryByDoctorTask.this.handleSummaryResponse(response.body());
            }
        });
    }

    /**
     * Sets filter model
     *
     * @param filter filter
     */
    public void setFilter(OfferModel filter) {
        // Only stored; a change applies to the next execute.
        this.filter = filter;
    }
}
