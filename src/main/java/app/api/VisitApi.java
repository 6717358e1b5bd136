/*
 * Declares Retrofit calls for visits: list by posted criteria, fetch one by id, approve, edit and
 * add.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;
import retrofit2.Call;

/**
 * API for visit
 *
 *
 */
public interface VisitApi {
    @POST("visit/list")
    Call<VisitListResponse> listVisits(@Body SearchCriteriaDTO criteria);

    /**
     * encoded = true inserts the id into the path unescaped, and Retrofit rejects a null id.
     */
    @GET("visit/{id}")
    Call<VisitDetailsResponse> fetchVisit(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval posts an ApproveDisapproveDTO and expects a BaseApproveResponse.
     */
    @POST("visit/approve")
    Call<BaseApproveResponse> approveVisit(@Body ApproveDisapproveDTO data);

    /**
     * Edit and add post the same VisitDTO and both expect a BaseAddResponse.
     */
    @POST("visit/edit")
    Call<BaseAddResponse> editVisit(@Body VisitDTO data);

    @POST("visit/add")
    Call<BaseAddResponse> addVisit(@Body VisitDTO data);
}
