/*
 * Retrofit endpoints for prescriptions: search, details by id, approval, add and edit, and four
 * reports (market Rx by Rx-from, product and market Rx calendars, and a market chamber Rx count).
 * The report calls post SearchCriteriaDTO like the list call, and each reads a different list
 * response type.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;
import retrofit2.Call;

public interface PrescriptionApi {
    @POST("prescription/list")
    Call<PrescriptionListResponse> searchPrescriptions(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("prescription/{id}")
    Call<PrescriptionDetailsResponse> getPrescriptionDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval here takes ApproveDTO, not the ApproveDisapproveDTO used by the chemist, doctor and
     * doctor visit approvals.
     */
    @POST("prescription/approve")
    Call<BaseApproveResponse> approvePrescription(@Body ApproveDTO approveDTO);

    /**
     * Edit and add post the same PrescriptionDTO and both return BaseAddResponse, so only the path
     * separates them.
     */
    @POST("prescription/edit")
    Call<BaseAddResponse> editPrescription(@Body PrescriptionDTO prescriptionDTO);

    @POST("prescription/marketRxReportByRxFrom")
    Call<MarketRxReportByRxFromListResponse> getMarketRxReportByRxFrom(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("prescription/add")
    Call<BaseAddResponse> addPrescription(@Body PrescriptionDTO prescriptionDTO);

    /**
     * The calendar and count reports take identical criteria bodies and differ only by path and
     * response type.
     */
    @POST("prescription/productRxCalendar")
    Call<PrescriptionProductRxCalendarListResponse> getProductRxCalendar(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("prescription/marketChamberRxCount")
    Call<MarketChamberRxCountListResponse> getMarketChamberRxCount(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("prescription/marketRxCalendar")
    Call<PrescriptionMarketRxCalendarListResponse> getMarketRxCalendar(@Body SearchCriteriaDTO searchCriteriaDTO);
}
