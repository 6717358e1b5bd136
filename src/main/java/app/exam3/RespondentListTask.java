/*
 * Loads a page of active exam respondents in descending order, optionally limited to a date range,
 * and reports the SurveyRespondentDTO list to the listener. execute assembles the criteria from
 * the inherited paging fields, the optional dateRange and a long field list that covers questions,
 * answers, scores and approval flags. handleListResponse validates the reply, calls updatePaging
 * and hands over the list. Set the date range before execute, since execute is the only place that
 * reads it.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamRespondentApi;
import app.filter.StayModel;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.ExamRespondentListResponse;
import com.dalveno.generic.response.ExamRespondentListResponseData;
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

public class RespondentListTask extends BaseTask {

    // shares the request id of SaveRespondentTask
    public static Integer requestId = SaveRespondentTask.class.getName().hashCode();
    /**
     * Optional filter. When it is null, the request carries no from or to date at all.
     */
    private StayModel dateRange;

    public RespondentListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setDateRange(StayModel dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * Load respondent list
     */
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        if(dateRange != null) {
            // The check-in date becomes the lower bound and the check-out date the upper bound.
            searchCriteria.setFromDate(DateUtils.formatDate(dateRange.getCheckInDate()));
            searchCriteria.setToDate(DateUtils.formatDate(dateRange.getCheckOutDate()));
        }
        // Only the direction is set; no sort field is given in the criteria.
        searchCriteria.setSortOrder("desc");
        // Requests each respondent with its questions, their answers and selected options nested
        // in parentheses, plus the scores, the approval list and the edit and approve flags.
        searchCriteria.setResponseFields("Id,CreatedBy(Id,Name,Code),CreatedAt,Survey(Id,Name),Chemist(Id,Name),Site(Id,Name),Doctor(Id,Name),Employee(Id,Name),QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),AchievedScore,ExamScore,IsApproved,ApprovalList(Id),CanEdit,CanApprove");
        ExamRespondentApi api = retrofit.create(ExamRespondentApi.class);
        Call<ExamRespondentListResponse> apiCall = api.listExamRespondents(searchCriteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<ExamRespondentListResponse>(context) {
                    @Override
                    public void onSuccess(Response<ExamRespondentListResponse> response) {
                        hideProgress();
                        ExamRespondentListResponse orderResponse = response.body();
                        handleListResponse(orderResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            // A failed call reports an EmptyResult under the shared requestId.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from respondent list
     *
     * @param response   response
     */
    private void handleListResponse(ExamRespondentListResponse response) {
        try {
            checkResponse(response);
            ExamRespondentListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<SurveyRespondentDTO> dtoList = data.getContent();
            if (dtoList == null) {
                // An empty list is a valid page; only a null list is an error.
                throw new MissingFieldException(taskName, "Details");
            }
            // Called before the listener sees the list, so any paging state it sets is already
            // updated in onResult; it is skipped when a check above throws.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(dtoList, requestId));
            }
        } catch (Exception ex) {
            // Any failure in the try, including one raised by the listener, shows the message and
            // then reports an EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
