package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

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
	@POST("distributorBankAccount/list")
	Call<DistributorBankAccountListResponse> listDistributorBankAccounts(@Body SearchCriteriaDTO criteria);
}
