/*
 * Searches one page of chemists and delivers the page data to a TaskListener. A caller may set a
 * GuestListModel filter and then calls execute(), which merges the filter with the inherited
 * pageNumber and recordsPerPage into a SearchCriteriaDTO and enqueues the search. handleResponse
 * requires data and content, passes the data to updatePaging before notifying, and turns any
 * failure into an error dialog plus an EmptyResult.
 */
package chemist;

import android.content.Context;

import app.filter.GuestListModel;
import app.api.ChemistApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistListResponse;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChemistListLoader extends BaseTask {

    public static Integer requestTag = ChemistListLoader.class.getName().hashCode();
    /**
     * Optional; when null the criteria holds only the active flag, paging values and the response
     * field list.
     */
    private GuestListModel filter;

    public ChemistListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    // region Accessors
    public void setFilter(GuestListModel filter) {
        this.filter = filter;
    }
    // endregion

    // region Search

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        criteria.setPageNumber(this.pageNumber);
        criteria.setRecordsPerPage(this.recordsPerPage);
        if (filter != null) {
            // The filter's name becomes the approve filter, and a status id becomes a one-element
            // market id list, so status id 3 yields [3].
            criteria.setApproveFilter(filter.getName());
            if (filter.getStatus() != null) {
                criteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
            if (filter.getAddress() != null) {
                // The address entry's id is used as the chemist type id.
                criteria.setChemistTypeId(filter.getAddress().getId());
            }
        }
        // Projection string naming the fields, nested lists included, that the server is asked to
        // return for each chemist.
        criteria.setResponseFields("Id,Name,Code,SecondaryCode,Address,Mobile,Phone,Email,ChemistType(Id,Name,PriceList(Id)),Latitude,Longitude,Image,ChemistMarketList(Id,Market(Id,Code,Name,ParentList(Id),EffectiveTorbeVia(Id))),ChemistProductLineList(Id,ProductLine(Id,Name)),ChemistSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name))),TorbeVia(Id),LantaTor(Id,Name),Balance,CreditLimit,ProductPriceList(Id),IsApproved,CanEdit,CanApprove");
        ChemistApi serviceClass = retrofit.create(ChemistApi.class);
        Call<ChemistListResponse> call = serviceClass.searchChemists(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ChemistListResponse>(context) {
            @Override
            public void onSuccess(Response<ChemistListResponse> response) {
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

    private void handleResponse(ChemistListResponse response) {
        try {
            checkResponse(response);
            ChemistListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // No stat block is required here, unlike the expense claim list.
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }
            // updatePaging runs on the validated data before the listener sees it, so paging state
            // is already updated when onResult fires.
            updatePaging(data);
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

    // endregion

}
