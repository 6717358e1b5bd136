/*
 * Searches active IxteBexDTO records for one doctor and passes the resulting list to the listener
 * as a TaskResult tagged with this task's eventId. Callers set the doctor id and an optional
 * TripModel filter before execute. execute copies those into a SearchCriteriaDTO and queues the
 * call. The reply goes to handleListResponse, which validates it, updates paging and then notifies
 * the listener. Failed or invalid replies end with an EmptyResult, and invalid replies also get an
 * error dialog.
 */
package app.ixnetia;

import android.content.Context;

import app.api.IxteBexApi;
import app.exception.MissingFieldException;
import app.filter.TripModel;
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

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexListResponse;
import com.dalveno.generic.response.IxteBexListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

public class IxteBexListTask extends BaseTask {
    /**
     * Identifies this task's results to a listener; it is the class name's String hash, stable
     * across runs.
     */
    public static Integer eventId = IxteBexListTask.class.getName().hashCode();
    /**
     * Copied into the criteria unchanged; if it was never set, null is sent.
     */
    private Long doctorId;
    /**
     * Optional; when null, execute sends only the active flag and doctor id.
     */
    private TripModel filter;

    public IxteBexListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setPage(int page) {
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Any exception in the try, including a null body, data or content list, lands in the catch,
     * which shows the message in a dialog and sends an EmptyResult.
     */
    private void handleListResponse(IxteBexListResponse response) {
        try {
            checkResponse(response);
            IxteBexListResponseData data = response.getData();
            if (data == null) throw new MissingFieldException(this.taskName, "Data");
            List<IxteBexDTO> list = data.getContent();
            // An empty list passes this check and is delivered as a normal result; only null is
            // rejected.
            if (list == null) throw new MissingFieldException(this.taskName, "Details");
            // Paging is updated only once data and content are both present, and before the
            // listener runs, so onResult sees the new paging state.
            this.updatePaging(data);
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(list, eventId));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(this.context, R.string.dialog_title_error, e.getMessage());
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
        }
    }

    /**
     * Fetches {@link IxteBexDTO}s
     */
    @Override
    public void execute() {
        // State read here comes from setDoctorId and setFilter, so those must be called before
        // execute to take effect.
        Retrofit retrofit = ApiFactory.createPharmaApi(this.context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setDoctorId(this.doctorId);
        // apply filter
        if (this.filter != null) {
            searchCriteria.setFromDate(DateUtils.formatDate(this.filter.getCreatedDate()));
            searchCriteria.setToDate(DateUtils.formatDate(this.filter.getFromDate()));
            if (this.filter.getStatus() != null) {
                // A status with id 7 becomes a one-element market list [7]; a null status leaves
                // the market list unset.
                searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getStatus().getId()));
            }
        }
        // Nested fields appear in parentheses after their parent, for example Doctor(Id,Name); the
        // handler itself only reads the content list.
        searchCriteria.setResponseFields("Id,Doctor(Id,Name),Chamber(Id,Name),Institute(Id,Name),User(Id,Name,Code),OrderTime,SubTotalSum,DiscountAmount,NetPayable");
        Call<IxteBexListResponse> apiCall = retrofit.create(IxteBexApi.class).searchDoctorOrders(searchCriteria);
        // Progress is shown before the call is queued, and each of the two callbacks calls
        // hideProgress first.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<IxteBexListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure reaches the listener as an EmptyResult, and paging is not
                // touched.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
            }

            @Override
            public void onSuccess(Response<IxteBexListResponse> response) {
                // Progress is hidden before handling, so it is gone before any error dialog.
                hideProgress();
                IxteBexListTask.this.handleListResponse(response.body());
            }
        });
    }

    /**
     * Sets filter model
     *
     * @param filter filter
     */
    public void setFilter(TripModel filter) {
        // Stored only; it takes effect on the next execute.
        this.filter = filter;
    }
}
