/*
 * Asks the pharma API whether there are notice board updates and passes the answer to a
 * TaskListener. execute shows progress, registers the parameterless call with the base task and
 * enqueues it through ApiCallback. onSuccess passes the body to handleHasUpdateResponse. The
 * listener receives the hasUpdate value tagged with requestTag, or an EmptyResult after a failure,
 * with an error dialog only when the response itself is rejected.
 */
package app.noticeboard;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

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

public class NoticeHasUpdateTask extends BaseTask {
    public static Integer requestTag = NoticeHasUpdateTask.class.getName().hashCode();

    public NoticeHasUpdateTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleHasUpdateResponse(NoticeBoardHasUpdateResponse body) {
        try {
            checkResponse(body);
            NoticeBoardHasUpdateResponseData data = body.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // hasUpdate is a Boolean and is forwarded without a null check, so the listener can
            // receive a null value rather than an EmptyResult.
            Boolean hasUpdate = data.getHasUpdate();
            if (listener != null) {
                listener.onResult(new TaskResult(hasUpdate, requestTag));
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
        NoticeBoardApi api = ApiFactory.createPharmaApi(context).create(NoticeBoardApi.class);
        // The request carries no parameters; unlike the list task, no date or active criteria are
        // sent.
        Call<NoticeBoardHasUpdateResponse> call = api.hasNoticeBoardUpdate();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<NoticeBoardHasUpdateResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<NoticeBoardHasUpdateResponse> response) {
                hideProgress();
                handleHasUpdateResponse(response.body());

            }
        });
    }
}
