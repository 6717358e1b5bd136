package app.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.generic.response.BasePageResponseData;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;
import app.exception.ValidationException;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the tasks that call the backend and hand a {@link TaskResult} to a {@link TaskListener}.
 * It shows a progress dialog while a request runs, keeps the calls it starts so that cancelling
 * the dialog cancels them, checks the reply envelope and keeps the paging position of list
 * requests.
 */
public abstract class BaseTask {
    protected Context context;
    protected TaskListener listener;
    /** Names the task in the messages of the MissingFieldExceptions it throws. */
    protected String taskName;
    protected ProgressDialog progressDialog;
    /** Zero-based page sent with list requests; null sends no paging. */
    protected Integer pageNumber;
    protected Integer recordsPerPage;

    private boolean showDialog = true;
    private final List<Call<?>> calls = new ArrayList<>();

    public BaseTask(Context context, TaskListener listener) {
        this.context = context;
        this.listener = listener;
        this.taskName = getClass().getSimpleName();
    }

    /**
     * Sends the task's request. Tasks with one plain request override this; the others start
     * theirs from their own methods.
     */
    public void execute() {
    }

    /** False hides the progress dialog, e.g. for loads that run in the background. */
    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setPage(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    /**
     * Moves to the next page; callers step through a list with reset() before each request,
     * starting from page -1 so that the first request asks for page 0.
     */
    public void reset() {
        pageNumber = pageNumber == null ? 0 : pageNumber + 1;
    }

    /**
     * The dialog needs a window, so it is shown only on an Activity that is not finishing.
     */
    protected boolean canShowProgress() {
        return showDialog && context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * Shows an indeterminate progress dialog. Cancelling it (back key) cancels the calls this task
     * has started.
     */
    protected void showProgress() {
        if (!canShowProgress()) return;
        hideProgress();
        progressDialog = ProgressDialog.show(
                context,
                "",
                context.getResources().getString(R.string.task_progress_message),
                true,
                true,
                dialog -> cancelCalls());
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** Keeps the call so that it can be cancelled; call before enqueuing it. */
    protected void addCall(Call<?> call) {
        calls.add(call);
    }

    /** True while a call of this task has been sent and not cancelled. */
    public boolean isRunning() {
        for (Call<?> call : calls) {
            if (call.isExecuted() && !call.isCanceled()) {
                return true;
            }
        }
        return false;
    }

    private void cancelCalls() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /**
     * A null reply throws MissingFieldException; a reply whose status is not 200 throws a
     * ValidationException with the server's message.
     */
    protected void checkResponse(BaseResponse response) throws MissingFieldException, ValidationException {
        if (response == null) {
            throw new MissingFieldException(taskName, "Response");
        }
        if (response.getStatus() == null || response.getStatus() != 200) {
            throw new ValidationException(response.getMessage());
        }
    }

    /** Takes the page number of the reply, so that reset() moves to the page after it. */
    protected void updatePaging(BasePageResponseData page) {
        if (page.getPageNumber() != null) {
            pageNumber = page.getPageNumber();
        }
    }

    protected void showErrorDialog(int title, String message) {
        UiUtils.showOkDialogWithText(context, title, message);
    }

    protected void showSuccessDialog(int title, String message) {
        UiUtils.showOkDialogWithText(context, title, message);
    }

    protected void showSuccessDialogRes(int title, int message) {
        UiUtils.showOkDialog(context, title, message);
    }
}
