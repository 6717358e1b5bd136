/*
 * Retrofit declaration of one POST to bankAccount/list that sends the search criteria as the
 * request body.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for BankAccount
 */
public interface BankAccountService {
    @POST("bankAccount/list")
    Call<BankAccountListResponse> listBankAccounts(@Body SearchCriteriaDTO criteria);
}
