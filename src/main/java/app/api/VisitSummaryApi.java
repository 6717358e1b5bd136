package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("summary/visitPrescriptionAndOrderCountOfUser")
	b_2<VisitPrescriptionAndOrderCountOfUserSummaryResponse> getVisitPrescriptionAndOrderCountOfUserSummary(@a_2 SearchCriteriaDTO searchCriteria);
}
