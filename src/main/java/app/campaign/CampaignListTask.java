/*
 * Loads the campaigns that are active on the current day for one chemist and hands them to a
 * TaskListener. execute builds the search criteria, starts an asynchronous Retrofit call and shows
 * progress. The ApiCallback hides progress on both of its branches. A successful reply goes
 * through handleListResponse, which validates the body and reports either the campaign list or an
 * EmptyResult. Each result carries requestId, so a listener that serves several tasks can tell
 * which one replied.
 */
package app.campaign;

import android.content.Context;

import app.api.CampaignApi;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;
import java.util.List;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * An asynchronous task to load campaigns from API
 */
public class CampaignListTask extends BaseTask {

    /**
     * Key for this task's results, derived from the fully qualified class name; each TaskResult
     * built here carries it.
     */
    public static Integer requestId = CampaignListTask.class.getName().hashCode();
    /**
     * Sent as the chemist filter. It stays null until setChemistId is called, and execute sends
     * whatever value it holds at that moment.
     */
    private Long chemistId;

    public CampaignListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }


    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        Calendar cal =  Calendar.getInstance();
        // One current instant is formatted for both ends of the range, so the search covers the
        // present day only.
        searchCriteria.setFromDate(DateUtils.formatDate(cal));
        searchCriteria.setToDate(DateUtils.formatDate(cal));
        searchCriteria.setChemistId(chemistId);
        // Field list sent with the criteria; the names in parentheses belong to the product and
        // offer sub-objects.
        searchCriteria.setResponseFields("Id,Name,ConditionType,Product(Id,Name),Quantity,Amount,ValidFrom,ValidTo,OfferList(OfferType,Product(Id,Name),Quantity,Amount,IsPercentage)");
        CampaignApi api = retrofit.create(CampaignApi.class);
        Call<CampaignListResponse> apiCall = api.searchCampaigns(searchCriteria);
        showProgress();
        addCall(apiCall);
        // enqueue returns at once and the callback runs later, so progress stays visible until one
        // of the two branches below calls hideProgress.
        apiCall.enqueue(
                new ApiCallback<CampaignListResponse>(context) {
                    @Override
                    public void onSuccess(Response<CampaignListResponse> response) {
                        hideProgress();
                        CampaignListResponse campaignListResponse = response.body();
                        handleListResponse(campaignListResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if(listener != null) {
                            // A failed call still produces a result, an EmptyResult, so the
                            // listener is not left waiting.
                            listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Handles response received from campaign list
     *
     * @param response   response
     */
    private void handleListResponse(CampaignListResponse response) {
        try {
            // A null body is not filtered before this point. If checkResponse lets it through, the
            // getData call below throws and the catch block reports it.
            checkResponse(response);
            CampaignListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<CampaignDTO> campaignDTOList = data.getContent();
            if (campaignDTOList == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(campaignDTOList, requestId));
            }
        } catch (Exception ex) {
            // Every exception in the try lands here, including one thrown from listener.onResult
            // itself. The message is shown in an error dialog and the listener then gets an
            // EmptyResult, which can be a second callback after the list was already delivered.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }


}
