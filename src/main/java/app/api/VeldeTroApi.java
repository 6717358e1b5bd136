/*
 * Declares Retrofit calls on the veldeTro routes: three POSTs that take the same search criteria
 * and return a list, an allocation list and a usage report, plus one approval call.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VeldeTroAllocationListResponse;
import com.dalveno.generic.response.VeldeTroListResponse;
import com.dalveno.generic.response.VeldeTroUsageReportResponse;
import retrofit2.Call;

/**
 * API for sample stock
 *
 *
 */
public interface VeldeTroApi {
    @POST("veldeTro/list")
    Call<VeldeTroListResponse> listSampleStocks(@Body SearchCriteriaDTO criteria);

    @POST("veldeTro/allocationList")
    Call<VeldeTroAllocationListResponse> listVeldeTroAllocations(@Body SearchCriteriaDTO criteria);

    /**
     * The usage report uses the same criteria body as the list calls but returns its own
     * VeldeTroUsageReportResponse.
     */
    @POST("veldeTro/usageReport")
    Call<VeldeTroUsageReportResponse> getVeldeTroUsageReport(@Body SearchCriteriaDTO criteria);

    /**
     * This path is veldeTro/allocation/approve, one level deeper than the other routes here.
     */
    @POST("veldeTro/allocation/approve")
    Call<BaseApproveResponse> approveVeldeTroAllocation(@Body ApproveDisapproveDTO data);
}
