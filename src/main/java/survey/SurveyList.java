/*
 * Requests one page of active surveys for the current day, optionally narrowed by site, chemist,
 * doctor and employee ids set beforehand through the setters. execute copies those fields and the
 * inherited pageNumber and recordsPerPage into a SearchCriteriaDTO, then queues the call. The
 * success callback passes the body to handleListResponse, which checks it, calls updatePaging with
 * the data and reports the survey list under requestCode. Transport failures and rejected or
 * incomplete bodies report an EmptyResult instead.
 */
package survey;

import android.content.Context;

import app.api.SurveyApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.SurveyListResponse;
import com.dalveno.generic.response.SurveyListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyList extends BaseTask {

    public static Integer requestCode = SurveyList.class.getName().hashCode();

    /**
     * Each id stays null until its setter runs, and an unset id is passed to the request as null.
     */
    private Long siteId;
    private Long chemistId;
    private Long doctorId;
    private Long employeeId;

    public SurveyList(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * The setters must run before execute, because execute reads the id fields at the moment it
     * builds the request.
     */
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createBizApi(context);
        SurveyApi api = retrofit.create(SurveyApi.class);
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setActive(true);
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordsPerPage);
        request.setChemistId(chemistId);
        request.setSiteId(siteId);
        request.setDoctorId(doctorId);
        request.setEmployeeId(employeeId);
        // Both bounds are formatted from the same Calendar, so the range is just today: fromDate
        // and toDate get the same date string.
        Calendar today = Calendar.getInstance();
        request.setFromDate(DateUtils.formatDate(today));
        request.setToDate(DateUtils.formatDate(today));
        // Only Id and Name are requested, so other SurveyDTO fields in the returned list are not
        // asked for.
        request.setResponseFields("Id,Name");
        Call<SurveyListResponse> listCall = api.getList(request);
        showProgress();
        addCall(listCall);
        listCall.enqueue(new ApiCallback<SurveyListResponse>(context) {
            @Override
            public void onSuccess(Response<SurveyListResponse> response) {
                hideProgress();
                SurveyListResponse listResponse = response.body();
                handleListResponse(listResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

        });
    }

    private void handleListResponse(SurveyListResponse response) {
        try {
            checkResponse(response);
            SurveyListResponseData data = response.getData();
            if(data==null) throw new MissingFieldException(taskName,"Data");
            List<SurveyDTO> list = data.getContent();
            if(list==null) throw new MissingFieldException(taskName,"List");
            // Paging is updated only after the content list has been found non-null. A response
            // without data or a list throws first and leaves paging untouched.
            updatePaging(data);
            if(listener!=null) listener.onResult(new TaskResult(list, requestCode));
        } catch (Exception e){
            // The listener gets an EmptyResult under the same requestCode, so it must check the
            // result's type rather than rely on the code alone.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
