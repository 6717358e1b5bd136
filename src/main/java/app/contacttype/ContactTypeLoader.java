/*
 * Loads the active contact types from the pharma API and delivers them to the TaskListener.
 * execute builds a search request, shows progress, registers the call and enqueues it. The
 * callback hides progress, then either reports an EmptyResult on failure or passes the body to
 * handleContactTypeList. That method checks the reply layer by layer and reports the list, or
 * shows an error dialog and reports an EmptyResult; every result carries requestCode.
 */
package app.contacttype;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.ContactTypeApi;
import app.util.UiUtils;

import com.dalveno.generic.dto.ContactTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;
import com.dalveno.generic.response.ContactTypeListResponseData;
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

public class ContactTypeLoader extends BaseTask {
    /**
     * Derived from the fully qualified class name, so a listener that serves several tasks can
     * tell this loader's results apart by the code in TaskResult.
     */
    public static Integer requestCode = ContactTypeLoader.class.getName().hashCode();

    public ContactTypeLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchParam = new SearchCriteriaDTO();
        searchParam.setActive(true);
        // Limits the reply to these four comma-separated fields of each contact type.
        searchParam.setResponseFields("Id,Name,RequiredForDoctor,RequiredForChemist");
        Call<ContactTypeListResponse> call = retrofit.create(ContactTypeApi.class).searchContactTypes(searchParam);
        showProgress();
        // The call is handed to the base task before enqueue, so it is registered before any
        // callback can run.
        addCall(call);
        call.enqueue(new ApiCallback<ContactTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ContactTypeListResponse> response) {
                hideProgress();
                handleContactTypeList(response.body());
            }
        });
    }

    private void handleContactTypeList(ContactTypeListResponse response) {
        try {
            // Anything checkResponse throws lands in the catch below, the same as the two
            // missing-field cases.
            checkResponse(response);
            ContactTypeListResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            List<ContactTypeDTO> list = data.getContent();
            if(list == null) throw new MissingFieldException(taskName, "Details");
            // An empty but non-null list counts as success and is delivered as is, not as an
            // EmptyResult.
            if(listener != null) listener.onResult(new TaskResult(list, requestCode));
        } catch (Exception ex) {
            // The dialog body is the exception's own message, so a MissingFieldException shows
            // whatever text it built from taskName and its label.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
