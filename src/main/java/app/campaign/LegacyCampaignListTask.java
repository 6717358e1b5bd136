/*
 * Older campaign search that posts active-only criteria to the default API and handles the raw
 * Retrofit response itself instead of going through ApiCallback. onResponse sorts the reply by
 * HTTP status. A 401 triggers a token refresh and ends there. For any other status a body is
 * taken, either from the normal body or by parsing the error body with Jackson, and passed to
 * handleListResponse. Outcomes are reported only through dialogs; the listener given to the
 * constructor goes to BaseTask and is not called anywhere in this class.
 */
package app.campaign;

import android.content.Context;

import app.api.ProductCampaignApi;
import app.menu.ApiFactory;
import app.task.AuthHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.exception.MissingFieldException;

import app.task.BaseTask;
import app.task.TaskListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Deprecated
public class LegacyCampaignListTask extends BaseTask {

    /**
     * Derived from this class's name; no code in this class reads it.
     */
    public static Integer requestId = LegacyCampaignListTask.class.getName().hashCode();

    public LegacyCampaignListTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // Unlike the other tasks, the criteria carry only the active flag: no dates, no chemist
        // and no field list.
        Retrofit retrofit = ApiFactory.createDefaultApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        ProductCampaignApi api = retrofit.create(ProductCampaignApi.class);
        Call<CampaignListResponse> apiCall = api.searchProductCampaigns(searchCriteria);
        showProgress();
        // A plain Retrofit Callback: onResponse receives every HTTP reply, 4xx and 5xx included,
        // and onFailure receives only transport or conversion errors.
        apiCall.enqueue(new Callback<CampaignListResponse>() {
            @Override
            public void onResponse(Call<CampaignListResponse> call, Response<CampaignListResponse> response) {
                hideProgress();
                CampaignListResponse responseBody = null;
                // On 401 the token is refreshed and a dialog reports it. The request is not sent
                // again and any body is ignored. If the refresh throws, an error dialog reports
                // it.
                if (response.code() == 401) { // refresh token
                    try {
                        AuthHelper.refreshToken(context);
                        showSuccessDialogRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                    return;
                } else if (response.isSuccessful()) {
                    responseBody = response.body();
                } else {
                    // response is unsuccessful
                    if (response.body() != null) {
                        responseBody = response.body();
                    } else {
                        try {
                            // The error body is read as text and parsed into the same response
                            // type, so a server error with a JSON envelope still reaches
                            // handleListResponse. A null errorBody or malformed JSON ends in the
                            // catch, which shows the message and stops.
                            String errBodyStr = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            CampaignListResponse errResponse = mapper.readValue(errBodyStr, CampaignListResponse.class);
                            responseBody = errResponse;
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(R.string.dialog_title_error, e.getMessage());
                            return;
                        }
                    }
                }
                // Reached for any status other than 401 whose body could be obtained, so
                // checkResponse also judges error envelopes.
                handleListResponse(responseBody);
            }

            @Override
            public void onFailure(Call<CampaignListResponse> call, Throwable t) {
                hideProgress();
                // Network or conversion failures only show the throwable's message, and the
                // request is not retried.
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Handles response received from campaign list
     *
     * @param response response
     */
    private void handleListResponse(CampaignListResponse response) {
        try {
            checkResponse(response);
            CampaignListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException("Data");
            }
            data.getContent();
            // the content is not handled here, so the list is always reported as missing
            throw new MissingFieldException("Campaign List");
        } catch (Exception ex) {
            // Shows the message of whichever exception ended the block: one from checkResponse,
            // the missing-data exception or the missing-list exception above.
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
