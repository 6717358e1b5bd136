package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.dalveno.generic.response.DataResponse;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for Location
 * 
 *
 */
public interface LocationApi {
	/**
	 * Add user's location to the system
	 * 
	 * @param trackingLocationList of the user
	 * @return {@link DataResponse}
	 */
	@POST("location/add")
	Call<DataResponse> addLocation(@Body TrackingLocationListDTO trackingLocationList);

	/**
	 * Get last location list
	 * 
	 * @param criteria for search
	 * @return {@link LocationLastLocationListResponse}
	 */
	@POST("location/getLastLocationList")
	Call<LocationLastLocationListResponse> getLastLocationList(@Body SearchCriteriaDTO criteria);

	/**
	 * Get user location list
	 * 
	 * @param criteria for search
	 * @return {@link LocationUserLocationListResponse}
	 */
	@POST("location/userLocationList")
	Call<LocationUserLocationListResponse> getUserLocationList(@Body SearchCriteriaDTO criteria);

}
