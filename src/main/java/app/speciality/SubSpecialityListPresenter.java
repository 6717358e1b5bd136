/*
 * Loads the active sub-specialities, each with its id, name and parent speciality id, and passes
 * them to a listener. execute builds the criteria, shows progress, then registers and sends the
 * call. The callback hides progress and hands the reply to handleResponse. That method checks the
 * reply, updates the paging and sends the rows; on any error it shows a dialog and sends an
 * EmptyResult under requestTag.
 */
package app.speciality;

import android.content.Context;

import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;
import com.dalveno.generic.response.SubSpecialityListResponse;
import com.dalveno.generic.response.SubSpecialityListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.api.SubSpecialityApi;
import app.menu.ApiFactory;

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

public class SubSpecialityListPresenter extends BaseTask {
    public static Integer requestTag = SubSpecialityListPresenter.class.getName().hashCode();

    public SubSpecialityListPresenter(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Speciality(Id) asks for only the parent's id inside each row.
        criteria.setResponseFields("Id,Name,Speciality(Id)");
        SubSpecialityApi api = retrofit.create(SubSpecialityApi.class);
        Call<SubSpecialityListResponse> call = api.listSubSpecialities(criteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<SubSpecialityListResponse>(context) {
                    @Override
                    public void onSuccess(Response<SubSpecialityListResponse> response) {
                        hideProgress();
                        SubSpecialityListResponse body = response.body();
                        handleResponse(body);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed call still reaches the listener, with an EmptyResult in place
                        // of rows.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                        }
                    }
                }
        );
    }

    private void handleResponse(SubSpecialityListResponse body) {
        // Any exception from checkResponse, the field checks or updatePaging goes to the catch,
        // and the listener then gets an EmptyResult instead of rows.
        try {
            checkResponse(body);
            SubSpecialityListResponseData data = body.getData();
            if (data == null) throw new MissingFieldException(taskName, "Data");
            List<SubSpecialityDTO> rows = data.getContent();
            // The missing-field name reported here is List.
            if (rows == null) throw new MissingFieldException(taskName, "List");
            // The paging is taken before the listener runs; the listener (the sync screen) stores
            // the rows.
            updatePaging(data);
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(rows, requestTag));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
