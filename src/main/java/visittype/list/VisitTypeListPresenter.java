/*
 * Loads the active visit types from the pharma API and passes the content list to a TaskListener,
 * tagged with requestCode. execute builds a SearchCriteriaDTO asking for active records and a
 * nested field list, shows progress, registers the call with the base task and enqueues it. On
 * success, handleResponse checks the response, requires a data object and a content list, and
 * delivers the raw List<VisitTypeDTO>. If an exception is thrown during handling, an error dialog
 * shows its message and the listener gets an EmptyResult; a network failure sends an EmptyResult
 * without a dialog. No page number or page size is set, and paging is not updated.
 */
package visittype.list;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import com.dalveno.generic.response.VisitTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.api.VisitTypeApi;
import app.menu.ApiFactory;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitTypeListPresenter extends BaseTask {
    /**
     * The hash of the fully qualified class name; sent with every result from this presenter.
     */
    public static Integer requestCode = VisitTypeListPresenter.class.getName().hashCode();

    public VisitTypeListPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(VisitTypeListResponse response) {

        try {
            List<VisitTypeDTO> content = null;
            super.checkResponse(response);
            VisitTypeListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            content = responseData.getContent();
            // A null list throws, but an empty list is delivered as a normal result.
            if (content == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if(listener != null) {
                listener.onResult(new TaskResult(content, requestCode));
            }
        } catch (Exception e) {
            // The dialog shows the exception's message; the listener then receives an EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }



    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        // Asks for each type's required flags and its nested field list, where each field has an
        // id, name, required flag, data type and sequence.
        criteria.setResponseFields("Id,Name,CustomerRequired,DoctorRequired,SiteRequired," +
                "FieldList(Id,Name,Required,DataType,Sequence)");
        Call<VisitTypeListResponse> call = retrofit.create(VisitTypeApi.class)
                .listVisitTypes(criteria);
        super.showProgress();
        super.addCall(call);
        call.enqueue(new ApiCallback<VisitTypeListResponse>(context) {
            @Override
            public void onSuccess(Response<VisitTypeListResponse> response) {
                VisitTypeListPresenter.super.hideProgress();
                VisitTypeListPresenter.this.handleResponse(response.body());
            }
            @Override
            public void onFailure(Throwable throwable) {
                // Progress is hidden first; no dialog is shown for a transport failure.
                VisitTypeListPresenter.super.hideProgress();
                if(VisitTypeListPresenter.this.listener != null) {
                    VisitTypeListPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }

}
