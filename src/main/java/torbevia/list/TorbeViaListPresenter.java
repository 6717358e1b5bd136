/*
 * Loads one page of active sales centers from the pharma API and passes the content list to a
 * TaskListener, tagged with requestCode. execute builds a SearchCriteriaDTO from the base task's
 * paging fields, shows progress, registers the call with the base task and enqueues it. On
 * success, handleResponse checks the response, requires a data object and a content list, updates
 * paging and delivers the raw List<TorbeViaDTO>. If an exception is thrown during handling, an
 * error dialog shows its message and the listener gets an EmptyResult. A network failure sends the
 * EmptyResult without a dialog.
 */
package torbevia.list;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.TorbeViaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TorbeViaListResponse;
import com.dalveno.generic.response.TorbeViaListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.api.TorbeViaApi;
import app.menu.ApiFactory;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TorbeViaListPresenter extends BaseTask {
    /**
     * The hash of the fully qualified class name; sent with every result from this presenter.
     */
    public static Integer requestCode = TorbeViaListPresenter.class.getName().hashCode();

    public TorbeViaListPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(TorbeViaListResponse response) {
        try {
            // Declared before the try block's checks; it is only delivered once it is known to be
            // non-null.
            List<TorbeViaDTO> content = null;
            super.checkResponse(response);
            TorbeViaListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            content = responseData.getContent();
            if (content == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            super.updatePaging(responseData);
            super.updatePaging(responseData);
            if(listener != null) {
                listener.onResult(new TaskResult(content, requestCode));
            }
        } catch (Exception e) {
            // The dialog text is the exception's message.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                // The listener still gets a result, so a caller waiting on it is not left hanging.
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }


    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        // pageNumber and recordsPerPage come from the base task; this class does not set them.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        // Only Id, Name and Code are requested for each sales center.
        criteria.setResponseFields("Id,Name,Code");
        Call<TorbeViaListResponse> call = retrofit.create(TorbeViaApi.class)
                .listSalesCenters(criteria);
        super.showProgress();
        super.addCall(call);
        call.enqueue(new ApiCallback<TorbeViaListResponse>(context) {
            @Override
            public void onSuccess(Response<TorbeViaListResponse> response) {
                TorbeViaListPresenter.super.hideProgress();
                TorbeViaListPresenter.this.handleResponse(response.body());
            }
            @Override
            public void onFailure(Throwable throwable) {
                // Progress is hidden before the listener is told, on both paths.
                TorbeViaListPresenter.super.hideProgress();
                if(TorbeViaListPresenter.this.listener != null) {
                    TorbeViaListPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }

}
