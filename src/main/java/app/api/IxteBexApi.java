/*
 * Retrofit endpoints for IxteBex records: a search, details by id, a summary by doctor and a
 * summary by product. The list method is named searchDoctorOrders but posts to the ixteBex list
 * path, and the doctor summary posts to summaryReport.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexDetailsResponse;
import com.dalveno.generic.response.IxteBexListResponse;
import com.dalveno.generic.response.IxteBexSummaryByDoctorResponse;
import com.dalveno.generic.response.IxteBexSummaryByProductResponse;
import retrofit2.Call;

public interface IxteBexApi {
    @POST("ixteBex/list")
    Call<IxteBexListResponse> searchDoctorOrders(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * The id goes into the path without URL-encoding, and a null id fails before sending.
     */
    @GET("ixteBex/{id}")
    Call<IxteBexDetailsResponse> getIxteBexDetails(@Path(value = "id", encoded = true) Long id);

    @POST("ixteBex/summaryReport")
    Call<IxteBexSummaryByDoctorResponse> getIxteBexSummaryByDoctor(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("ixteBex/productSummary")
    Call<IxteBexSummaryByProductResponse> getIxteBexSummaryByProduct(@Body SearchCriteriaDTO searchCriteriaDTO);
}
