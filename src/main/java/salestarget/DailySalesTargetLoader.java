/*
 * Fetches the active daily sales targets, optionally limited to one day, and hands the list to a
 * TaskListener. Call setDate before execute to restrict the query. execute builds the search
 * criteria, shows progress and enqueues the Retrofit call; the callback hides progress and passes
 * the body to handleResponse. The listener gets a result tagged with requestKey: the DTO list on
 * success, or an EmptyResult when the call fails or the response is rejected, the latter also with
 * an error dialog.
 */
package salestarget;

import android.content.Context;

import app.api.DailySalesTargetApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.DailySalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;
import com.dalveno.generic.response.DailySalesTargetListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DailySalesTargetLoader extends BaseTask {

    /**
     * Derived from the class name's String hash code, so it is the same on every run; listeners
     * compare it with a TaskResult's key to tell this task's results from those of other tasks.
     */
    public static Integer requestKey;
    private Calendar date;

    static {
        requestKey = DailySalesTargetLoader.class.getName().hashCode();
    }

    public DailySalesTargetLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Any exception from checkResponse, a missing data block or a missing list becomes an error
     * dialog plus an EmptyResult, so the listener still gets a result.
     */
    private void handleResponse(DailySalesTargetListResponse response) {
        try {
            checkResponse(response);
            // DATA
            DailySalesTargetListResponseData data = response.getData();
            // CHECK
            if (data == null) throw new MissingFieldException(taskName, "Data");
            // LIST
            List<DailySalesTargetDTO> dtoList = data.getContent();
            // CHECK
            if (dtoList == null) throw new MissingFieldException(taskName, "List");
            // RETURN RESULT
            if (listener != null) listener.onResult(new TaskResult(dtoList, requestKey));
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(
                    context,
                    R.string.dialog_title_error,
                    e.getMessage()
            );
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
        }
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public void execute() {
        // RETROFIT
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // API
        DailySalesTargetApi api = retrofit.create(DailySalesTargetApi.class);
        // CRITERIA
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // With no date set the criteria carry no date bounds; otherwise the range runs from the
        // start to the end of that one day.
        if (date != null) {
            Calendar calendarFrom = DateUtils.startOfDay(date);
            Calendar calendarTo = DateUtils.endOfDay(date);
            DateUtils.formatDate(calendarTo);
            dto.setFromDate(DateUtils.formatDate(calendarFrom));
            dto.setToDate(DateUtils.formatDate(calendarTo));
        }
        // Nested objects list their own fields in parentheses, e.g. Market(Id,Name) asks for only
        // the market's id and name.
        dto.setResponseFields("Id,Market(Id,Name),TargetAmount,AchievedAmount,TargetDate");
        // API call
        Call<DailySalesTargetListResponse> call = api.listDailySalesTargets(dto);
        // ENQUEUE
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DailySalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }

            @Override
            public void onSuccess(Response<DailySalesTargetListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
