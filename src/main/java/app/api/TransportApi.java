package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TransportListResponse;
import retrofit2.Call;

/**
 * One POST endpoint that returns the transports matching the search criteria sent in the request
 * body.
 */
public interface TransportApi {
    @POST("transport/list")
    Call<TransportListResponse> searchTransports(@Body SearchCriteriaDTO searchCriteria);
}
