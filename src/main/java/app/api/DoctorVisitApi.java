/*
 * Retrofit endpoints for doctor visits: search, details by id, single and bulk approval, add, and
 * three reports (summaries by product and by doctor, and a product-brand calendar). The reports
 * post SearchCriteriaDTO like the list call, but each one maps its reply onto its own response
 * type.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;
import retrofit2.Call;

public interface DoctorVisitApi {

    @POST("doctorVisit/list")
    Call<DoctorVisitListResponse> searchDoctorVisits(@Body SearchCriteriaDTO searchCriteria);

    @GET("doctorVisit/{id}")
    Call<DoctorVisitDetailsResponse> getDoctorVisitDetails(@Path(value = "id", encoded = true) Long id);

    @POST("doctorVisit/approve")
    Call<BaseApproveResponse> approveDoctorVisit(@Body ApproveDisapproveDTO approveDisapproveDTO);

    /**
     * Bulk approval posts the same ApproveDisapproveDTO as single approval and also returns
     * BaseApproveResponse. Only the path differs.
     */
    @POST("doctorVisit/bulkApprove")
    Call<BaseApproveResponse> bulkApproveDoctorVisits(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("doctorVisit/add")
    Call<BaseAddResponse> addDoctorVisit(@Body DoctorVisitDTO doctorVisitDTO);

    @POST("doctorVisit/summaryByProduct")
    Call<DoctorVisitSummaryByProductResponse> getDoctorVisitSummaryByProduct(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("doctorVisit/productBrandDcrCalendar")
    Call<ProductBrandDcrCalendarListResponse> getProductBrandDcrCalendar(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The parameter name has no effect on the request, because Retrofit serializes only the body
     * object.
     */
    @POST("doctorVisit/summaryByDoctor")
    Call<DoctorVisitSummaryByDoctorResponse> getDoctorVisitSummaryByDoctor(@Body SearchCriteriaDTO searchCriteraiaDTO);
}
