package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.dalveno.generic.response.DataResponse;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("location/add")
	b_2<DataResponse> addLocation(@a_2 TrackingLocationListDTO trackingLocationList);

	/**
	 * Get last location list
	 * 
	 * @param criteria for search
	 * @return {@link LocationLastLocationListResponse}
	 */
	@o_2("location/getLastLocationList")
	b_2<LocationLastLocationListResponse> getLastLocationList(@a_2 SearchCriteriaDTO criteria);

	/**
	 * Get user location list
	 * 
	 * @param criteria for search
	 * @return {@link LocationUserLocationListResponse}
	 */
	@o_2("location/userLocationList")
	b_2<LocationUserLocationListResponse> getUserLocationList(@a_2 SearchCriteriaDTO criteria);

}
