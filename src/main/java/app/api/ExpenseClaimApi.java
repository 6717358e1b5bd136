/*
 * Declares Retrofit calls for expense claims: list and summary by posted criteria, fetch one by
 * id, approve, edit and add. Add and edit post the same ExpenseClaimDTO and expect a
 * BaseAddResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ExpenseClaimDetailsResponse;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.response.ExpenseClaimSummaryResponse;
import retrofit2.Call;

/**
 * API for expense claim
 *
 *
 */
public interface ExpenseClaimApi {
    @POST("expenseClaim/list")
    Call<ExpenseClaimListResponse> listExpenseClaims(@Body SearchCriteriaDTO criteria);

    @GET("expenseClaim/{id}")
    Call<ExpenseClaimDetailsResponse> fetchExpenseClaim(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval posts an ApproveDisapproveDTO rather than a claim, and gets back a
     * BaseApproveResponse.
     */
    @POST("expenseClaim/approve")
    Call<BaseApproveResponse> approveExpenseClaim(@Body ApproveDisapproveDTO data);

    @POST("expenseClaim/edit")
    Call<BaseAddResponse> editExpenseClaim(@Body ExpenseClaimDTO data);

    /**
     * The summary route takes search criteria, not a claim, and returns its own
     * ExpenseClaimSummaryResponse type.
     */
    @POST("expenseClaim/getMonthlyTaDaAndMileageOfUser")
    Call<ExpenseClaimSummaryResponse> getMonthlyTaDaAndMileageSummary(@Body SearchCriteriaDTO criteria);

    @POST("expenseClaim/add")
    Call<BaseAddResponse> addExpenseClaim(@Body ExpenseClaimDTO data);
}
