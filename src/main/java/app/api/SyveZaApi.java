package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SyveZaListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for SyveZa
 * 
 *
 */
public interface SyveZaApi {

	/**
	 * Get list of MileageClaims
	 * 
	 * @param criteria Search criteria
	 * 
	 * @return {@link SyveZaListResponse}
	 */
	@POST("syveZa/list")
	Call<SyveZaListResponse> listMileageClaims(@Body SearchCriteriaDTO criteria);
	
	/**
	 * Add a SyveZa
	 * 
	 * @param criteria SyveZa information
	 * 
	 * @return {@link BaseAddResponse}
	 */
	@POST("syveZa/add")
	Call<BaseAddResponse> addSyveZa(@Body SyveZaDTO criteria);
	
	/**
	 * Approve or disapprove a SyveZa
	 * 
	 * @param criteria approve/disapprove information
	 * 
	 * @return {@link BaseApproveResponse}
	 */
	@POST("syveZa/approve")
	Call<BaseApproveResponse> approveSyveZa(@Body ApproveDisapproveDTO criteria);
}
