/*
 * Retrofit declaration of one POST to organizationBankAccount/list that sends the search criteria
 * as the request body and returns the list response.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for OrganizationBankAccount
 */
public interface OrganizationBankAccountApi {
    @POST("organizationBankAccount/list")
    Call<OrganizationBankAccountListResponse> listOrganizationBankAccounts(@Body SearchCriteriaDTO criteria);
}
