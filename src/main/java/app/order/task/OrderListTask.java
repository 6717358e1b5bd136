/*
 * Fetches one page of active orders from the pharma API, sorted descending and narrowed by an
 * optional approval, date and division filter, a chemist id, and a source that chooses between the
 * current user's orders and orders by others. Callers set the filter, chemist and source before
 * execute, while page number and size come from fields inherited from BaseTask and are passed to
 * updatePaging after each accepted response. The listener then receives the order list or an
 * EmptyResult, tagged with taskKey.
 */
package app.order.task;

import android.content.Context;

import app.api.OrderApi;
import app.exception.MissingFieldException;
import app.filter.QueryTwoDateDivisionFilter;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

public class OrderListTask extends BaseTask {

    public static Integer taskKey = OrderListTask.class.getName().hashCode();

    /**
     * Optional; when it is null, no approval, date or division criteria are sent.
     */
    private QueryTwoDateDivisionFilter filter;
    /**
     * Passed to the criteria as is, null included.
     */
    private Long chemistId;
    /**
     * Defaults to 0, which takes the current-user branch in execute.
     */
    private int source = 0;

    public OrderListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void onResponse(OrderListResponse response) {
        try {
            checkResponse(response);
            OrderListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<OrderDTO> orderList = data.getContent();
            if (orderList == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            // Paging is updated only after the content check passes; a response with null content
            // throws first and never reaches updatePaging.
            updatePaging(data);
            if (listener != null) {
                TaskResult<List<OrderDTO>> taskResult = new TaskResult<>(orderList, taskKey);
                listener.onResult(taskResult);
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                listener.onResult(taskResult);
            }
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(QueryTwoDateDivisionFilter filter) {
        this.filter = filter;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // Page position and size are read from fields inherited from BaseTask at the time execute
        // runs.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        dto.setChemistId(chemistId);
        if (filter != null) {
            dto.setApproveFilter(filter.getQuery());
            dto.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(filter.getToDate()));
            // A division narrows the query to a one-element market id list; for example, a
            // division with id 7 sends [7].
            if (filter.getDivision() != null) {
                dto.setMarketIdList(
                        Collections.singletonList(filter.getDivision().getId()));
            }
        }
        // sources 4 and 5 list orders created by others instead of the current user's
        if (source == 4 || source == 5) {
            // Exactly one of byOthers and userId is set on the criteria, never both.
            dto.setByOthers(true);
        } else {
            dto.setUserId(UserPrefs.getUserId(context));
        }
        dto.setSortOrder("desc");
        String responseFields = "Id," +
                "Chemist(Id,Name)," +
                "CreatedBy(Id,Name,Code)," +
                "CreatedAt," +
                "IsApproved,ApprovalList(Id)," +
                "TotalAmount," +
                "HasCampaign," +
                "CanApprove";
        // The field selection goes to the server verbatim, so any field the list needs must be
        // named in this string.
        dto.setResponseFields(responseFields);
        OrderApi api = apiClient.create(OrderApi.class);
        Call<OrderListResponse> call = api.list(dto);
        super.showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrderListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No dialog here; the EmptyResult alone tells the listener that the page failed to
                // load.
                hideProgress();
                if (listener != null) {
                    TaskResult<EmptyResult> taskResult = new TaskResult<>(new EmptyResult(), taskKey);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<OrderListResponse> response) {
                hideProgress();
                OrderListTask.this.onResponse(response.body());
            }
        });
    }

}
