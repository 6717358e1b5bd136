/*
 * Loads a single notice board entry by id from the pharma API, unlike the dms tasks, which use the
 * business API. loadNoticeBoard shows progress, registers the call and enqueues it through
 * ApiCallback. onSuccess hands the body to handleDetailsResponse, which unwraps the data and then
 * the notice board DTO and sends it to the listener with requestTag. A missing data or notice
 * board raises MissingFieldException, which becomes an error dialog and an EmptyResult; transport
 * failures send only the EmptyResult.
 */
package app.noticeboard;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardDetailsResponseData;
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

public class NoticeBoardDetailsTask extends BaseTask {
    public static Integer requestTag = NoticeBoardDetailsTask.class.getName().hashCode();

    public NoticeBoardDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * The envelope is checked with checkResponse, as in the other notice board tasks.
     */
    private void handleDetailsResponse(NoticeBoardDetailsResponse body) {
        try {
            checkResponse(body);
            // Two levels must be present: the data, then the notice board inside it. Either being
            // null is reported under its own field name, "Data" or "Details".
            NoticeBoardDetailsResponseData data = body.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            NoticeBoardDTO noticeBoard = data.getNoticeBoard();
            if (noticeBoard == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(noticeBoard, requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * The id is passed unchecked. Progress is shown before the call is enqueued and hidden in both
     * callback paths.
     */
    public void loadNoticeBoard(Long id) {
        NoticeBoardApi api = ApiFactory.createPharmaApi(context).create(NoticeBoardApi.class);
        Call<NoticeBoardDetailsResponse> call = api.getNoticeBoard(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<NoticeBoardDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<NoticeBoardDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());

            }
        });
    }
}
