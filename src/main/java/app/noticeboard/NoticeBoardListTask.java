/*
 * Loads the active notice boards from the pharma API for the current date and hands the list to a
 * TaskListener. execute builds a SearchCriteriaDTO and enqueues the call through ApiCallback.
 * handleListResponse checks the envelope and the data before forwarding the data's content list.
 * Unlike the invoice and order list tasks, it sends no page number or size and does not call
 * updatePaging.
 */
package app.noticeboard;

import android.content.Context;

import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardListResponse;
import com.dalveno.generic.response.NoticeBoardListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.menu.ApiFactory;

import app.api.NoticeBoardApi;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NoticeBoardListTask extends BaseTask {
    public static Integer requestTag = NoticeBoardListTask.class.getName().hashCode();

    public NoticeBoardListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleListResponse(NoticeBoardListResponse body) {
        try {
            checkResponse(body);
            NoticeBoardListResponseData data = body.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // An empty list is valid and reaches the listener; only a null list is treated as
            // missing.
            List<NoticeBoardDTO> noticeBoardList = data.getContent();
            if (noticeBoardList == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(noticeBoardList, requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        NoticeBoardApi api = retrofit.create(NoticeBoardApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Restricts the search to active entries.
        criteria.setActive(true);
        // One Calendar instance feeds both bounds, so the from and to dates are the same formatted
        // current date and the range covers a single day.
        Calendar calendar = Calendar.getInstance();
        criteria.setFromDate(DateUtils.formatDate(calendar));
        criteria.setToDate(DateUtils.formatDate(calendar));
        // Limits the requested fields to these five comma-separated names; the string is sent as
        // is.
        criteria.setResponseFields("Id,Title,Announcement,Image,Seen");

        Call<NoticeBoardListResponse> call = api.listNoticeBoards(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<NoticeBoardListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<NoticeBoardListResponse> response) {
                hideProgress();
                handleListResponse(response.body());

            }
        });
    }
}
