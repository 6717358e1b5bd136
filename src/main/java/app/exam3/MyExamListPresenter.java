/*
 * Fetches one page of the user's exams from the exam API and reports the outcome to a
 * TaskListener, tagged with requestCode. fetchMyExams stores the upcoming flag and builds the call
 * from the stored access token and the paging fields. It then shows progress, registers the call
 * with the base task and enqueues it. The callback hides progress and hands the body to
 * handleResponse. That method validates the body, updates paging, and wraps the page, the upcoming
 * flag and the server timestamp in a custom response. A network failure or any exception during
 * handling reaches the listener as an EmptyResult with the same request code.
 */
package app.exam3;

import android.content.Context;

import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.MyExamListResponseData;
import com.dalveno.generic.response.customResponse.MyExamListCustomResponse;

import app.api.ExamApi;
import app.menu.ApiFactory;
import app.menu.TokenStore;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

public class MyExamListPresenter extends BaseTask {
    /**
     * The value is the hash of the fully qualified class name, and it is sent with every result
     * from this presenter. It is public and not final.
     */
    public static Integer requestCode = MyExamListPresenter.class.getName().hashCode();
    /**
     * handleResponse reads this flag when the response arrives; it is not captured with the
     * request.
     */
    private boolean upcoming;

    public MyExamListPresenter(Context context, TaskListener listener) {
        super(context, listener);
        // Paging starts at page index 0 with 20 records per page.
        setPage(0);
        setPageSize(20);
    }

    private void handleResponse(MyExamListResponse body) {
        try {
            super.checkResponse(body);
            // handle data
            MyExamListResponseData responseData = body.getData();
            // A missing data object or content list throws here, and the catch block then sends an
            // EmptyResult rather than a partial response.
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (responseData.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }
            // Paging is updated only after both null checks pass.
            super.updatePaging(responseData);
            if (listener != null) {
                MyExamListCustomResponse response = new MyExamListCustomResponse();
                response.setResponseData(responseData);
                response.setUpcoming(this.upcoming);
                response.setServerTimeStamp(body.getTimestamp());
                listener.onResult(new TaskResult(response, requestCode));
            }
        } catch (Exception e) {
            // A null body also ends up here, at the latest when getData is called on it.
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    public void fetchMyExams(boolean upcoming) {
        this.upcoming = upcoming;
        // The access token, page number and page size are read when the call is built.
        Call<MyExamListResponse> call = ApiFactory.createExamApi(this.context).create(ExamApi.class).listMyExams(
                TokenStore.getAccessToken(this.context), this.pageNumber, this.recordsPerPage, upcoming);
        super.showProgress();
        super.addCall(call);
        call.enqueue(new ApiCallback<MyExamListResponse>(context) {
            @Override
            public void onSuccess(Response<MyExamListResponse> response) {
                // Progress is hidden on both paths before the listener hears anything.
                MyExamListPresenter.super.hideProgress();
                MyExamListPresenter.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                MyExamListPresenter.super.hideProgress();
                if(MyExamListPresenter.this.listener != null) {
                    MyExamListPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
