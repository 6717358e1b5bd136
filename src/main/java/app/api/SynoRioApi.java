/*
 * Declares Retrofit calls on the synoRio routes: list by posted criteria, fetch one by id,
 * approve, and add a SynoRioDTO.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioListResponse;
import retrofit2.Call;

/**
 * API for seen rx
 *
 *
 */
public interface SynoRioApi {
    @POST("synoRio/list")
    Call<SynoRioListResponse> listSynoRio(@Body SearchCriteriaDTO criteria);

    @GET("synoRio/{id}")
    Call<SynoRioDetailsResponse> fetchSynoRio(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval posts an ApproveDisapproveDTO and expects a BaseApproveResponse, the same pair that
     * the visit, leave and expense claim approvals use.
     */
    @POST("synoRio/approve")
    Call<BaseApproveResponse> approveSynoRio(@Body ApproveDisapproveDTO data);

    @POST("synoRio/add")
    Call<BaseAddResponse> addSynoRio(@Body SynoRioDTO data);
}
