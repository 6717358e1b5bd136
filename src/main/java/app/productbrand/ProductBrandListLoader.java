/*
 * Loads one page of active product brands, with their Commercial field and linked product lines,
 * and hands the page's list to the listener tagged with resultId. execute copies the inherited
 * pageNumber and recordsPerPage into the criteria, shows progress, registers the call with addCall
 * and enqueues it. A transport failure sends an EmptyResult without a dialog. A delivered response
 * goes through handleResponse, which validates it, updates paging and delivers the list.
 */
package app.productbrand;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.UiUtils;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;
import com.dalveno.generic.response.ProductBrandListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import app.menu.ApiFactory;

import app.api.ProductBrandApi;

import app.task.BaseTask;
import app.task.ApiCallback;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductBrandListLoader extends BaseTask {

    public static Integer resultId = ProductBrandListLoader.class.getName().hashCode();

    public ProductBrandListLoader(@NonNull Context context, @NonNull TaskListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Read when execute runs, so set the page fields on the base task before each call that
        // should load a given page.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        // Nested parentheses ask for fields of related objects: each brand's BrandProductLineList
        // entries with their Id, plus the Id and Name of each entry's ProductLine.
        criteria.setResponseFields("Id,Name,Commercial,BrandProductLineList(Id,ProductLine(Id,Name))");
        Call<ProductBrandListResponse> apiCall = retrofit.create(ProductBrandApi.class).searchProductBrands(criteria);
        showProgress();
        addCall(apiCall);

        apiCall.enqueue(
            new ApiCallback<ProductBrandListResponse>(context) {
                @Override
                public void onFailure(Throwable t) {
                    ProductBrandListLoader.this.hideProgress();

                    if (ProductBrandListLoader.this.listener != null) {
                        ProductBrandListLoader.this.listener.onResult(new TaskResult(new EmptyResult(), resultId));
                    }
                }

                @Override
                public void onSuccess(Response<ProductBrandListResponse> response) {
                    ProductBrandListLoader.this.hideProgress();
                    ProductBrandListLoader.this.handleResponse(response.body());
                }
            }
        );
    }

    private void handleResponse(ProductBrandListResponse response) {
        try {
            checkResponse(response);
            ProductBrandListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<ProductBrandDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "List");
            }
            // Keep this order: paging state is updated, then the listener gets the list. A null
            // data or list skips both, so paging stays unchanged.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(list, resultId));
            }
        } catch (Exception ex) {
            // An exception from updatePaging or any earlier check lands here, showing only its
            // message in the error dialog and sending EmptyResult.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultId));
            }
        }
    }
}
