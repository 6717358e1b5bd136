/*
 * Requests a page of PelreRaDTO claims from the pharma API and passes the list to the listener.
 * The search is shaped by an optional SaleModel filter and an integer list mode. Callers set the
 * filter and listMode before calling execute, which builds a SearchCriteriaDTO from them and from
 * the inherited paging fields, then registers and enqueues the call. handleListResponse validates
 * the reply, updates paging from it and reports the list. On an error it shows a dialog and
 * reports an EmptyResult, and a transport failure also reports an EmptyResult.
 */
package app.pelrera;

import android.content.Context;

import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.response.PelreRaListResponse;
import com.dalveno.generic.response.PelreRaListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;
import java.util.List;

import app.menu.ApiFactory;
import app.menu.UserPrefs;

import api.TaDaClaimApi;

import enums.ApprovalStatus;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.filter.SaleModel;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PelreRaListTask extends BaseTask {
    public static Integer requestKey = PelreRaListTask.class.getName().hashCode();

    public PelreRaListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * When this is null, no filter criteria are added to the request.
     */
    private SaleModel filter;
    /**
     * Defaults to 0. Only the values 1, 4 and 5 change the request; every other value builds the
     * same payload as 0.
     */
    private int listMode = 0;

    private void handleListResponse(PelreRaListResponse data) {
        try {
            checkResponse(data);
            PelreRaListResponseData response = data.getData();
            if (response == null) throw new MissingFieldException(taskName, "Data");
            List<PelreRaDTO> dto = response.getContent();
            if (dto == null) throw new MissingFieldException(taskName, "List");
            // Paging is updated from this response before the list is reported.
            updatePaging(response);
            if (listener != null) {
                listener.onResult(new TaskResult(dto, requestKey));
            }
        } catch (Exception ex) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestKey));
            }
        }
    }

    public void setFilter(SaleModel filter) {
        this.filter = filter;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        TaDaClaimApi api = retrofit.create(TaDaClaimApi.class);
        SearchCriteriaDTO payload = new SearchCriteriaDTO();
        payload.setActive(true);
        // pageNumber and recordsPerPage are inherited from BaseTask.
        payload.setPageNumber(pageNumber);
        payload.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            // The filter's name becomes the approval filter. Its single date becomes a range from
            // the start to the end of that day.
            payload.setApproveFilter(filter.getName());
            payload.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(filter.getDate())));
            payload.setToDate(DateUtils.formatDate(DateUtils.endOfDay(filter.getDate())));
            // Status and price are optional. The status id fills a one-element market list, and
            // the price id fills the user role id.
            if (filter.getStatus() != null) {
                payload.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
            if (filter.getPrice() != null) {
                payload.setUserRoleId(filter.getPrice().getId());
            }
        }
        // Mode 5 replaces any approval value taken from the filter with WAITING_FOR_APPROVAL. It
        // wins because this check runs after the filter block.
        if (listMode == 5) {
            payload.setApproveFilter(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        }
        // Modes 4 and 5 ask for subordinates' claims. Every other mode limits the search to the
        // current user's id, read from UserPrefs.
        if (listMode == 4 || listMode == 5) {
            payload.setSubOrdinatesOnly(true);
        } else {
            payload.setUserId(UserPrefs.getUserId(context));
        }
        payload.setSortOrder("desc");
        // Mode 1 requests only Id. Every other mode requests the full field list, including user,
        // market, tour type, amounts, approvals and CanApprove.
        String responseFields = "Id";
        if (listMode != 1) {
            responseFields = "Id,User(Id,Name,Code),Market(Id,Name),TourType(Id,Name),ClaimDate,Ta,Da,Note,IsApproved,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt),CanApprove";
        }
        payload.setResponseFields(responseFields);
        Call<PelreRaListResponse> call = api.listTaDaClaims(payload);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<PelreRaListResponse>(context) {
            @Override
            public void onSuccess(Response<PelreRaListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestKey));
                }
            }
        });
    }
}
