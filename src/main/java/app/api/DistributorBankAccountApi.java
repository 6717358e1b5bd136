package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

/**
 * Api interface for DistributorBankAccount
 * 
 * @deprecated
 *
 */
@Deprecated
public interface DistributorBankAccountApi {
	/**
	 * Get DistributorBankAccount list
	 * 
	 * @param criteria for search
	 * @return {@link DistributorBankAccountListResponse}
	 */
	@o_2("distributorBankAccount/list")
	b_2<DistributorBankAccountListResponse> listDistributorBankAccounts(@a_2 SearchCriteriaDTO criteria);
}
