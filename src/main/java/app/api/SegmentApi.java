/*
 * Declares one Retrofit POST that sends search criteria to segment/list and expects a
 * SegmentListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SegmentListResponse;
import retrofit2.Call;

/**
 * API for segment
 *
 *
 */
public interface SegmentApi {
    @POST("segment/list")
    Call<SegmentListResponse> listSegments(@Body SearchCriteriaDTO criteria);
}
