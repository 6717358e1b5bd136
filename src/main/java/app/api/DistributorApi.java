package app.api;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.f_2;
import app.meta.o_2;
import app.meta.s_2;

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
	@o_2("distributor/edit")
	b_2<BaseAddResponse> editDistributor(@a_2 DistributorDTO distributor);

	/**
	 * Get Distributor
	 * 
	 * @param distributorID of the Distributor
	 * @return {@link DistributorDetailsResponse}
	 */
	@f_2("distributor/{id}")
	b_2<DistributorDetailsResponse> getDistributor(@s_2(encoded = true, value = "id") Long distributorID);

	/**
	 * @param criteria for search
	 * 
	 * @return {@link DistributorListResponse}
	 */
	@o_2("distributor/listByMarket")
	b_2<DistributorListResponse> listDistributorsByMarket(@a_2 SearchCriteriaDTO criteria);

}
