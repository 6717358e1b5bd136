/*
 * Loads one page of active exams for the current date and reports the list to the listener.
 * execute fills the search criteria from the paging fields inherited from BaseTask and from
 * today's date, and asks only for ids and names. handleListResponse validates the reply, calls
 * updatePaging with the data object, and then hands over the SurveyDTO list. A failure at any
 * stage gives the listener an EmptyResult.
 */
package app.exam3;

import android.content.Context;

import app.api.ExamApi;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.ExamListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;
import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * An asynchronous task to load exam from API
 */
public class ExamListTask extends BaseTask {

    /**
     * Result key derived from this class's name.
     */
    public static Integer requestId = ExamListTask.class.getName().hashCode();

    public ExamListTask(Context context, TaskListener listener) {
        super(context, listener);
    }


    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // pageNumber and recordsPerPage are read as they stand when execute runs, so they must be
        // set before the call is started.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        Calendar cal =  Calendar.getInstance();
        // Both exam date bounds use the same current instant, which limits the search to exams on
        // today's date.
        searchCriteria.setExamFromDate(DateUtils.formatDate(cal));
        searchCriteria.setExamToDate(DateUtils.formatDate(cal));
        // Requests only Id and Name for each exam.
        searchCriteria.setResponseFields("Id,Name");
        ExamApi api = retrofit.create(ExamApi.class);
        Call<ExamListResponse> apiCall = api.listExams(searchCriteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<ExamListResponse>(context) {
                    @Override
                    public void onSuccess(Response<ExamListResponse> response) {
                        hideProgress();
                        ExamListResponse examListResponse = response.body();
                        handleListResponse(examListResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from exam list
     *
     * @param response   response
     */
    private void handleListResponse(ExamListResponse response) {
        try {
            checkResponse(response);
            ExamListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<SurveyDTO> dtoList = data.getContent();
            if (dtoList == null) {
                // An empty list passes; only a missing list is treated as an error.
                throw new MissingFieldException(taskName, "List");
            }
            // Runs before the listener is notified, so any paging state it updates is in place
            // when onResult runs; it is skipped whenever an earlier check throws.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(dtoList, requestId));
            }
        } catch (Exception ex) {
            // Shows the error message, then reports an EmptyResult under the same requestId as a
            // successful page.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

}
