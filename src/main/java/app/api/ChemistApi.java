/*
 * Retrofit endpoints for chemists: search, details by id, approval, add and edit. The paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistListResponse;
import retrofit2.Call;

public interface ChemistApi {
    @POST("chemist/list")
    Call<ChemistListResponse> searchChemists(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id goes into the path without URL-encoding. A null id makes Retrofit throw when the call
     * is built, so no request is sent.
     */
    @GET("chemist/{id}")
    Call<ChemistDetailsResponse> getChemistDetails(@Path(value = "id", encoded = true) Long id);

    @POST("chemist/approve")
    Call<BaseSuccessResponse> approveChemist(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("chemist/add")
    Call<BaseAddResponse> addChemist(@Body ChemistDTO chemistDTO);

    @POST("chemist/edit")
    Call<BaseAddResponse> editChemist(@Body ChemistDTO chemistDTO);

}
