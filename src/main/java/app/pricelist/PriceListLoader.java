/*
 * Loads the active product price lists from the pharma API as of the current moment and reports
 * them to a TaskListener. execute builds a SearchCriteriaDTO with today's date and a nested
 * response-field selection, shows progress, registers the call and enqueues it. The callback hides
 * progress and passes the body to handlePriceList. That handler delivers the price list DTOs, or
 * shows an error dialog and delivers an EmptyResult. Each result is tagged with requestCode.
 */
package app.pricelist;

import android.content.Context;

import app.api.ProductPriceListApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.ProductPriceListDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListListResponse;
import com.dalveno.generic.response.ProductPriceListListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PriceListLoader extends BaseTask {
    // TASK IDENTIFIER
    public static Integer requestCode = PriceListLoader.class.getName().hashCode();

    public PriceListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    // REGION PRIVATE METHODS
    private void handlePriceList(ProductPriceListListResponse response) {
        // Any exception here, including one from a null body, ends in the catch. The listener
        // therefore gets either a non-null list or an EmptyResult.
        try {
            checkResponse(response);
            ProductPriceListListResponseData responseData = response.getData();
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            List<ProductPriceListDTO> dataList = responseData.getContent();
            // A null content list is an error, but an empty list is delivered as a normal result.
            if (dataList == null) throw new MissingFieldException(taskName, "Details");
            // RETURN RESULT TO LISTENER
            if (listener != null) {
                listener.onResult(new TaskResult(dataList, requestCode));
            }
        } catch (Exception ex) {
            // If listener.onResult throws inside the try, control also reaches this point, and the
            // listener is called again with an empty result.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }

    }
    // ENDREGION

    @Override
    public void execute() {
        // CREATE API
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // CREATE SERVICE
        ProductPriceListApi service = retrofit.create(ProductPriceListApi.class);
        // CREATE FILTER
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The from-date is taken from Calendar.getInstance() each time execute runs. Two runs on
        // different days therefore send different criteria.
        criteria.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
        criteria.setShowAll(false);
        // The nested syntax asks for each price entry's product id only, plus its price and VAT
        // flag, and for each list's validity window.
        criteria.setResponseFields(
                "Id,Name,PriceList(Product(Id),Price,CalculateVat),ValidFrom,ValidTo"
        );
        // CALL ASYNCHRONOUS API
        Call<ProductPriceListListResponse> call = service.searchProductPriceLists(criteria);
        // Progress is shown before the call starts, and both callbacks clear it first.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductPriceListListResponse>(context) {
            @Override
            public void onSuccess(Response<ProductPriceListListResponse> apiResponse) {
                hideProgress();
                ProductPriceListListResponse response = apiResponse.body();
                handlePriceList(response);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                // A transport failure delivers only an EmptyResult with no dialog from this class.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
