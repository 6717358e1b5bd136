package app.api;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for Distributor
 * 
 * 
 */
public interface DistributorApi {
	/**
	 * Edit Distributor
	 * 
	 * @param distributor details of Distributor
	 * @return {@link BaseAddResponse}
	 */
	@POST("distributor/edit")
	Call<BaseAddResponse> editDistributor(@Body DistributorDTO distributor);

	/**
	 * Get Distributor
	 * 
	 * @param distributorID of the Distributor
	 * @return {@link DistributorDetailsResponse}
	 */
	@GET("distributor/{id}")
	Call<DistributorDetailsResponse> getDistributor(@Path(encoded = true, value = "id") Long distributorID);

	/**
	 * @param criteria for search
	 * 
	 * @return {@link DistributorListResponse}
	 */
	@POST("distributor/listByMarket")
	Call<DistributorListResponse> listDistributorsByMarket(@Body SearchCriteriaDTO criteria);

}
