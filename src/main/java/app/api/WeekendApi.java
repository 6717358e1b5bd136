/*
 * Declares Retrofit calls for weekend requests: create, edit, approve, list by posted criteria,
 * and fetch one by id. Create and edit both post a WeekendRequestDTO and expect a BaseAddResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.WeekendDetailsResponse;
import com.dalveno.generic.response.WeekendRequestListResponse;
import retrofit2.Call;

/**
 * API for weekend
 *
 *
 */
public interface WeekendApi {
    @POST("weekend/request")
    Call<BaseAddResponse> requestWeekend(@Body WeekendRequestDTO data);

    @GET("weekend/{id}")
    Call<WeekendDetailsResponse> fetchWeekend(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval uses weekend/approveRequest with an ApproveDisapproveDTO, not an approve route like
     * the other interfaces.
     */
    @POST("weekend/approveRequest")
    Call<BaseApproveResponse> approveWeekendRequest(@Body ApproveDisapproveDTO data);

    /**
     * Listing posts to weekend/requestList, not weekend/list, and returns
     * WeekendRequestListResponse.
     */
    @POST("weekend/requestList")
    Call<WeekendRequestListResponse> listWeekendRequests(@Body SearchCriteriaDTO criteria);

    @POST("weekend/editRequest")
    Call<BaseAddResponse> editWeekendRequest(@Body WeekendRequestDTO data);
}
