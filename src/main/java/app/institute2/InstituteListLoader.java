/*
 * Loads all active institutes, each with its type, location, image and markets, and delivers them
 * to the listener as a list. execute builds the search request, shows progress, registers and
 * enqueues the call. The callback hides progress, then reports an EmptyResult on failure or hands
 * the body to handleInstituteList. That method checks the reply step by step and reports either
 * the list or, after an error dialog, an EmptyResult, each tagged with requestCode.
 */
package app.institute2;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.InstituteApi;
import app.util.UiUtils;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;
import com.dalveno.generic.response.InstituteListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.exception.MissingFieldException;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InstituteListLoader extends BaseTask {
    public static Integer requestCode = InstituteListLoader.class.getName().hashCode();

    public InstituteListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchParam = new SearchCriteriaDTO();
        searchParam.setActive(true);
        // Nested objects name their own fields in parentheses: InstituteType(Id,Name) asks only
        // for the type's id and name, and InstituteMarketList(Id,Market(Id,Name)) nests two
        // levels, each entry's id plus its market's id and name.
        searchParam.setResponseFields("Id,Name,Address,InstituteType(Id,Name),Latitude,Longitude,Image,InstituteMarketList(Id,Market(Id,Name))");
        Call<InstituteListResponse> call = retrofit.create(InstituteApi.class).listInstitutes(searchParam);
        showProgress();
        // Registered with the base task before enqueue so the call is tracked before any callback
        // can fire.
        addCall(call);
        call.enqueue(new ApiCallback<InstituteListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<InstituteListResponse> response) {
                hideProgress();
                handleInstituteList(response.body());
            }
        });
    }

    private void handleInstituteList(InstituteListResponse response) {
        try {
            // Anything checkResponse throws is caught below, like the missing-field cases.
            checkResponse(response);
            InstituteListResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            List<InstituteDTO> list = data.getContent();
            // A null list fails under the label "List"; an empty one is still a success and
            // reaches the listener unchanged.
            if(list == null) throw new MissingFieldException(taskName, "List");
            if(listener != null) listener.onResult(new TaskResult(list, requestCode));
        } catch (Exception ex) {
            // The exception's message is shown as the dialog text before the EmptyResult goes out.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

}
