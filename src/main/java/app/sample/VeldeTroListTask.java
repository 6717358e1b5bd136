/*
 * Fetches a page of sample stock items for the stored user id, optionally narrowed to samples,
 * gifts or PPM items by a type filter chosen by name. execute turns the filter into at most one
 * boolean criterion and enqueues the request. handleResponse tracks whether the last page has
 * arrived and reports either the bare list or, when paginated is set, a wrapper. The wrapper
 * carries the list, the allDataFetched flag and the optional requestFrom value. Errors and
 * failures give an EmptyResult under requestTag.
 */
package app.sample;

import android.content.Context;

import app.api.VeldeTroApi;
import app.filter.NameModel;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.response.VeldeTroListResponse;
import com.dalveno.generic.response.VeldeTroListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VeldeTroListTask extends BaseTask {
    public static Integer requestTag = VeldeTroListTask.class.getName().hashCode();
    private NameModel typeFilter;
    /**
     * Copied into the paginated result only when isNotEmpty accepts it. The plain list result
     * ignores it.
     */
    private String requestFrom;

    // Set once the last page has been received.
    boolean allDataFetched;
    /**
     * Chooses the result shape: true wraps the list in a CustomPaginatedListResponse, false sends
     * the List itself.
     */
    boolean paginated;

    public VeldeTroListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setPaginated(boolean paginated) {
        this.paginated = paginated;
    }

    public void setTypeFilter(NameModel typeFilter) {
        this.typeFilter = typeFilter;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setUserId(UserPrefs.getUserId(context));
        if (typeFilter != null) {
            // The filter name is compared with string resources, so it must match the resource
            // text exactly. The checks run in order and the first match sets its flag. A name
            // matching none of them sets none of the three flags.
            if (matchesType(context.getResources().getString(R.string.sample))) {
                criteria.setSample(Boolean.TRUE);
            } else if (matchesType(context.getResources().getString(R.string.gift))) {
                criteria.setGift(Boolean.TRUE);
            } else if (matchesType(context.getResources().getString(R.string.ppm))) {
                criteria.setPPM(Boolean.TRUE);
            }
        }
        criteria.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");
        VeldeTroApi service = retrofit.create(VeldeTroApi.class);
        Call<VeldeTroListResponse> apiCall = service.listSampleStocks(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<VeldeTroListResponse>(context) {
            @Override
            public void onSuccess(Response<VeldeTroListResponse> response) {
                VeldeTroListTask.this.hideProgress();
                VeldeTroListTask.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                VeldeTroListTask.this.hideProgress();
                if (VeldeTroListTask.this.listener != null) {
                    VeldeTroListTask.this.listener.onResult(new TaskResult(new EmptyResult(), VeldeTroListTask.requestTag));
                }
            }
        });
    }

    private void handleResponse(VeldeTroListResponse response) {
        try {
            checkResponse(response);
            VeldeTroListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Integer currentPageNumber = data.getPageNumber();
            Integer totalPages = data.getTotalPages();
            // Page numbers are zero-based here: with totalPages 3, page 2 sets the flag.
            // currentPageNumber is unboxed to compare numerically with the int totalPages - 1.
            // This class never sets the flag back to false.
            if (currentPageNumber != null && totalPages != null && currentPageNumber == (totalPages - 1) && !allDataFetched) {
                allDataFetched = true;
            }
            List<VeldeTroDTO> list = data.getContent();
            // allDataFetched has already been updated above, even when this check then rejects the
            // reply.
            if (list == null) {
                throw new MissingFieldException(taskName, "Details");
            }

            updatePaging(data);
            if (listener != null) {
                if (paginated) {
                    CustomPaginatedListResponse<VeldeTroDTO> resultList = new CustomPaginatedListResponse<>();
                    resultList.setList(list);
                    resultList.setAllDataFetched(allDataFetched);
                    if (CommonUtils.isNotEmpty(requestFrom)) {
                        resultList.setRequestFrom(requestFrom);
                    }
                    listener.onResult(new TaskResult(resultList, requestTag));
                } else {
                    listener.onResult(new TaskResult(list, requestTag));
                }
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    private boolean matchesType(String name) {
        // Returns false when there is no filter or isNotEmpty rejects its name, so equals is only
        // called on a name that passed that check.
        if (typeFilter == null || !CommonUtils.isNotEmpty(typeFilter.getName())) {
            return false;
        }
        return typeFilter.getName().equals(name);
    }

}
