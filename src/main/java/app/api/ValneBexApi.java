package app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import com.dalveno.generic.response.ValneBexListByMarketResponse;
import retrofit2.Call;

/**
 * Declares one Retrofit GET that lists ValneBex entries for a market id.
 */
public interface ValneBexApi {
    /**
     * This path alone carries an api/v1 prefix. Retrofit omits a null marketId from the query.
     */
    @GET("api/v1/depot_stock/listByMarket")
    Call<ValneBexListByMarketResponse> listValneBexByMarket(@Query("marketId") Long marketId);
}
