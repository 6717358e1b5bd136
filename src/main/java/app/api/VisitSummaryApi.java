package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for Visit summary
 * 
 *
 */
public interface VisitSummaryApi {
	/**
	 * Get visit, prescription and order count summary of a user.
	 * 
	 * @param searchCriteria for search
	 * @return {@link VisitPrescriptionAndOrderCountOfUserSummaryResponse}
	 */
	@POST("summary/visitPrescriptionAndOrderCountOfUser")
	Call<VisitPrescriptionAndOrderCountOfUserSummaryResponse> getVisitPrescriptionAndOrderCountOfUserSummary(@Body SearchCriteriaDTO searchCriteria);
}
