/*
 * Lists SyveZa records page by page, either for the current user or for subordinates, narrowed by
 * an optional calendar and division filter. The filter and role type must be set before execute.
 * execute fills a SearchCriteriaDTO from the inherited paging fields, the filter's query, dates
 * and division, and the role, then queues the call. handleListResponse checks the body, updates
 * paging and reports the SyveZaDTO list under requestCode. It reports an EmptyResult when the call
 * fails or the body lacks data or content.
 */
package syveza;

import android.content.Context;

import app.api.SyveZaApi;
import app.exception.MissingFieldException;
import app.filter.QueryCalendarDivisionFilter;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SyveZaListResponse;
import com.dalveno.generic.response.SyveZaListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SyveZaList extends BaseTask {

    public static Integer requestCode = SyveZaList.class.getName().hashCode();
    /**
     * The filter is null unless setFilter runs; without it, no approve filter, date range or
     * market list is sent.
     */
    private QueryCalendarDivisionFilter filter;
    /**
     * An unset role type stays 0, which is neither 1, 4 nor 5. With a filter it takes the
     * month-bounds path, and it sends the user id.
     */
    private int roleType;

    public SyveZaList(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setFilter(QueryCalendarDivisionFilter filter){
        this.filter = filter;
    }

    public void setRoleType(int roleType){
        this.roleType = roleType;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createBizApi(context);
        SyveZaApi api = retrofit.create(SyveZaApi.class);
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setActive(true);
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordsPerPage);
        if(filter!=null){
            request.setApproveFilter(filter.getQuery());
            // Both bounds start from the filter's date
            Calendar fromDate = filter.getFromDate();
            Calendar toDate = filter.getFromDate();
            // For every roleType except 1, the dates go through DateUtils.startOfMonth and
            // endOfMonth; roleType 1 sends them unchanged.
            if(roleType!=1){
                fromDate = DateUtils.startOfMonth(fromDate);
                toDate = DateUtils.endOfMonth(toDate);
            }
            request.setFromDate(DateUtils.formatDate(fromDate));
            request.setToDate(DateUtils.formatDate(toDate));
            if(filter.getDivision()!=null){
                // Only the filter's single division id is sent, wrapped in a one-element list;
                // without a division no market list is set.
                request.setMarketIdList(Collections.singletonList(filter.getDivision().getId()));
            }
        }
        // Roles 4 and 5 ask only for subordinates' records and send no user id. Every other value,
        // including 0 and 1, sends the stored user id from UserPrefs. For example, roleType 4 sets
        // subOrdinatesOnly to true, while roleType 2 sets userId.
        if(roleType==4 || roleType==5){
            request.setSubOrdinatesOnly(true);
        } else {
            request.setUserId(UserPrefs.getUserId(context));
        }
        // Only the listed fields are requested, with nested ones in parentheses. A SyveZaDTO
        // field left out of this list is not asked for.
        request.setResponseFields("Id,User(Id,Name,Code),Market(Id,Name),ClaimDate,Mileage,Expense,MeterReading,MeterImage,Note,Transport(Id,Name),IsApproved,CanApprove,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt)");
        Call<SyveZaListResponse> listCall = api.listMileageClaims(request);
        showProgress();
        addCall(listCall);
        listCall.enqueue(new ApiCallback<SyveZaListResponse>(context) {
            @Override
            public void onSuccess(Response<SyveZaListResponse> response) {
                hideProgress();
                SyveZaListResponse listResponse = response.body();
                handleListResponse(listResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

        });
    }

    private void handleListResponse(SyveZaListResponse response) {
        try{
            checkResponse(response);
            SyveZaListResponseData data = response.getData();
            if(data==null) throw new MissingFieldException(taskName,"Data");
            List<SyveZaDTO> list = data.getContent();
            if(list==null) throw new MissingFieldException(taskName,"Details");
            // Paging advances only after the content list is confirmed non-null, so a response
            // missing data or content leaves paging state as it was.
            updatePaging(data);
            if(listener!=null) listener.onResult(new TaskResult(list, requestCode));
        }catch(Exception e){
            // The error dialog shows the exception's message, and the listener still gets a single
            // EmptyResult under this task's requestCode.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

}
