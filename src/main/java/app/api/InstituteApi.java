/*
 * Declares Retrofit calls for institutes: list by posted criteria, fetch one by id, and update
 * image and location.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteListResponse;
import retrofit2.Call;

/**
 * API for institute
 *
 *
 */
public interface InstituteApi {
    @POST("institute/list")
    Call<InstituteListResponse> listInstitutes(@Body SearchCriteriaDTO criteria);

    @GET("institute/{id}")
    Call<InstituteDetailsResponse> fetchInstitute(@Path(value = "id", encoded = true) Long id);

    /**
     * The whole InstituteDTO is sent as the body, and the call returns a BaseAddResponse like the
     * add routes elsewhere.
     */
    @POST("institute/updateImageAndLocation")
    Call<BaseAddResponse> updateInstituteImageAndLocation(@Body InstituteDTO institute);
}
