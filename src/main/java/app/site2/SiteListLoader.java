/*
 * Loads all active sites with their owner, location, markets, product lines, image and approval
 * flag, and delivers them to the listener as a list. execute builds the search request, shows
 * progress, registers and enqueues listSites. The callback hides progress, then reports an
 * EmptyResult on failure or hands the body to handleSiteList. That method validates each layer and
 * reports the list, or shows an error dialog and reports an EmptyResult, always under requestCode.
 */
package app.site2;

import android.content.Context;

import app.menu.ApiFactory;
import app.api.SiteApi;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;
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

public class SiteListLoader extends BaseTask {
    public static Integer requestCode = SiteListLoader.class.getName().hashCode();

    public SiteListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchParam = new SearchCriteriaDTO();
        searchParam.setActive(true);
        // Parentheses select fields of nested objects, up to three levels deep:
        // SiteMarketList(Id,Market(Id,Code,Name,ParentList(Id))) asks for each entry's id, its
        // market's id, code and name, and only the ids of that market's parents.
        searchParam.setResponseFields("Id,Name,Code,Address,Mobile,SiteType(Id,Name),OwnerType(Id,Name),OwnerName,Latitude,Longitude,SiteMarketList(Id,Market(Id,Code,Name,ParentList(Id))),SiteProductLineList(Id,ProductLine(Id,Name)),Image,IsApproved");
        Call<SiteListResponse> call = retrofit.create(SiteApi.class).listSites(searchParam);
        showProgress();
        // Registered with the base task before enqueue so it is tracked before any callback runs.
        addCall(call);
        call.enqueue(new ApiCallback<SiteListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<SiteListResponse> response) {
                hideProgress();
                handleSiteList(response.body());
            }
        });
    }

    private void handleSiteList(SiteListResponse response) {
        try {
            // Any exception from checkResponse goes to the catch below, like the missing-field
            // cases.
            checkResponse(response);
            SiteListResponseData data = response.getData();
            if(data == null) throw new MissingFieldException(taskName, "Data");
            List<SiteDTO> list = data.getContent();
            // A null list fails under the label "List"; an empty one is still a success and
            // reaches the listener as is.
            if(list == null) throw new MissingFieldException(taskName, "List");
            if(listener != null) listener.onResult(new TaskResult(list, requestCode));
        } catch (Exception ex) {
            // The exception message becomes the dialog text before the EmptyResult goes out.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

}
