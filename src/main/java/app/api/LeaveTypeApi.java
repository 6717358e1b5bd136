/*
 * Declares one Retrofit POST that sends search criteria to leaveType/list and expects a
 * LeaveTypeListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LeaveTypeListResponse;
import retrofit2.Call;

/**
 * API for leave type
 *
 *
 */
public interface LeaveTypeApi {
    @POST("leaveType/list")
    Call<LeaveTypeListResponse> listLeaveTypes(@Body SearchCriteriaDTO criteria);
}
