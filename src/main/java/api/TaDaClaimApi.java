/*
 * Retrofit declarations for TA/DA claims: a list by search criteria, one approval endpoint, and a
 * claim for a tour plan; each posts its DTO as the request body.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.PelreRaListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for TA/DA claims (PelreRa)
 */
public interface TaDaClaimApi {
    @POST("pelreRa/list")
    Call<PelreRaListResponse> listTaDaClaims(@Body SearchCriteriaDTO criteria);

    /**
     * Approval and disapproval share this path, so the decision travels inside the DTO.
     */
    @POST("pelreRa/approve")
    Call<BaseApproveResponse> approveDisapprove(@Body ApproveDisapproveDTO data);

    /**
     * Claims TA/DA for the days of a tour plan.
     */
    @POST("pelreRa/submitByZaltaRo")
    Call<BaseAddResponse> submitByZaltaRo(@Body ClaimTaDaByZaltaRoDTO data);
}
