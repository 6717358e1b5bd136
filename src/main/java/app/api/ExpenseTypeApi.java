/*
 * Declares one Retrofit POST that sends search criteria as the body to expenseType/list and
 * expects an ExpenseTypeListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import retrofit2.Call;

/**
 * API for expense type
 *
 *
 */
public interface ExpenseTypeApi {
    @POST("expenseType/list")
    Call<ExpenseTypeListResponse> listExpenseTypes(@Body SearchCriteriaDTO criteria);
}
