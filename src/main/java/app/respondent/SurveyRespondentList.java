/*
 * Fetches a list of survey respondents from the pharma API, narrowed by ids, a filter, the user's
 * role and a required-type code. Callers set the fields through the setters and then call execute.
 * execute reads all of them at that moment into a SearchCriteriaDTO, along with the inherited
 * pageNumber and recordsPerPage. The callback hands the body to handleResponse, which passes the
 * data to updatePaging and then delivers either a PagedResult or the bare list, while failures of
 * any kind reach the listener as an EmptyResult.
 */
package app.respondent;

import android.content.Context;

import app.util.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.SurveyRespondentListResponse;
import com.dalveno.generic.response.SurveyRespondentListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.menu.ApiFactory;
import app.menu.UserPrefs;

import app.api.SurveyRespondentApi;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.exception.MissingFieldException;

import app.filter.StayModel;

import app.util.UiUtils;

import app.model.PagedResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyRespondentList extends BaseTask {
    public static Integer requestCode = SurveyRespondentList.class.getName().hashCode();
    /**
     * Role code: 4 and 5 ask for subordinates only, and any other value sends the signed-in user's
     * id instead.
     */
    private int userType;
    /**
     * When true, the list is wrapped in a PagedResult tagged with userType and requiredType; when
     * false, the listener receives the List itself.
     */
    private boolean paged;
    private StayModel filter;
    /**
     * Selects one "required" flag: 1 customer, 2 site, 3 doctor, 4 employee. The default 0 and any
     * other value set none.
     */
    private int requiredType;
    private Long chemistId;
    private Long doctorId;
    private Long employeeId;
    private Long siteId;

    public SurveyRespondentList(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(SurveyRespondentListResponse response) {
        try {
            checkResponse(response);
            SurveyRespondentListResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            List<SurveyRespondentDTO> resultList = responseData.getContent();
            if (resultList == null) throw new MissingFieldException(taskName, "Details");
            // Called before the result goes out, so whatever updatePaging records from this page
            // is already set when the listener runs.
            updatePaging(responseData);
            if (listener != null) {
                if (paged) {
                    PagedResult pageResult = new PagedResult();
                    pageResult.setUserType(userType);
                    pageResult.setType(requiredType);
                    pageResult.setItems(resultList);
                    TaskResult result = new TaskResult(pageResult, requestCode);
                    listener.onResult(result);
                } else {
                    TaskResult result = new TaskResult(resultList, requestCode);
                    listener.onResult(result);
                }
            }
        } catch (Exception exception) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }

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

    public void setFilter(StayModel filter) {
        this.filter = filter;
    }

    public void setPaged(boolean paged) {
        this.paged = paged;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setRequiredType(int requiredType) {
        this.requiredType = requiredType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only active records are requested and sorting is always descending; neither can be
        // changed through the setters.
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        searchCriteria.setChemistId(chemistId);
        searchCriteria.setSiteId(siteId);
        searchCriteria.setDoctorId(doctorId);
        searchCriteria.setEmployeeId(employeeId);
        // A null filter leaves the approval, date and survey-type criteria unset. Inside the
        // filter, the survey type id is taken from getPayment only when that is non-null.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getName());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getCheckInDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getCheckOutDate()));
            if (filter.getPayment() != null) searchCriteria.setSurveyTypeId(filter.getPayment().getId());
        }
        // Example: userType 4 sets subOrdinatesOnly and sends no userId, while userType 2 reads
        // the user id from UserPrefs and sends it, leaving subOrdinatesOnly unset.
        if (userType == 4 || userType == 5) {
            searchCriteria.setSubOrdinatesOnly(true);
        } else {
            Long userId = UserPrefs.getUserId(context);
            searchCriteria.setUserId(userId);
        }
        // Example: requiredType 3 sets only doctorRequired, and in paged mode the PagedResult
        // later carries the same 3 as its type.
        if (requiredType == 1) {
            searchCriteria.setCustomerRequired(true);
        } else if (requiredType == 2) {
            searchCriteria.setSiteRequired(true);
        } else if (requiredType == 3) {
            searchCriteria.setDoctorRequired(true);
        } else if (requiredType == 4) {
            searchCriteria.setEmployeeRequired(true);
        }
        searchCriteria.setSortOrder("desc");
        // A comma-separated field list sent as the response fields. Parentheses give the
        // sub-fields wanted from a related object, such as Survey(Id,Name) or the AnswerList
        // nested inside QuestionList.
        String responseFields = "Id,CreatedBy(Id,Name,Code),CreatedAt,Survey(Id,Name),Chemist(Id,Name),Site(Id,Name),Doctor(Id,Name),Employee(Id,Name),QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),AchievedScore,IsApproved,ApprovalList(Id),CanEdit,CanApprove";
        searchCriteria.setResponseFields(responseFields);

        Call<SurveyRespondentListResponse> call = retrofit.create(SurveyRespondentApi.class).getList(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SurveyRespondentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<SurveyRespondentListResponse> response) {
                hideProgress();
                SurveyRespondentListResponse data = response.body();
                handleResponse(data);
            }
        });
    }
}
