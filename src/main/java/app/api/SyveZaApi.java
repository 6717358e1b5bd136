package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SyveZaListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("syveZa/list")
	b_2<SyveZaListResponse> listMileageClaims(@a_2 SearchCriteriaDTO criteria);
	
	/**
	 * Add a SyveZa
	 * 
	 * @param criteria SyveZa information
	 * 
	 * @return {@link BaseAddResponse}
	 */
	@o_2("syveZa/add")
	b_2<BaseAddResponse> addSyveZa(@a_2 SyveZaDTO criteria);
	
	/**
	 * Approve or disapprove a SyveZa
	 * 
	 * @param criteria approve/disapprove information
	 * 
	 * @return {@link BaseApproveResponse}
	 */
	@o_2("syveZa/approve")
	b_2<BaseApproveResponse> approveSyveZa(@a_2 ApproveDisapproveDTO criteria);
}
