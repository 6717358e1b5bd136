/*
 * Declares Retrofit calls on the userLeave routes: list by posted criteria, fetch one by id,
 * approve, add and edit.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveListResponse;
import retrofit2.Call;

/**
 * API for user leave
 *
 *
 */
public interface UserLeaveApi {
    @POST("userLeave/list")
    Call<UserLeaveListResponse> listUserLeaves(@Body SearchCriteriaDTO criteria);

    @GET("userLeave/{id}")
    Call<UserLeaveDetailsResponse> fetchUserLeave(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval sends an ApproveDisapproveDTO rather than the leave itself, and expects a
     * BaseApproveResponse.
     */
    @POST("userLeave/approve")
    Call<BaseApproveResponse> approveUserLeave(@Body ApproveDisapproveDTO data);

    /**
     * Add and edit post the same UserLeaveDTO and both expect a BaseAddResponse.
     */
    @POST("userLeave/add")
    Call<BaseAddResponse> addUserLeave(@Body UserLeaveDTO data);

    @POST("userLeave/edit")
    Call<BaseAddResponse> editUserLeave(@Body UserLeaveDTO data);
}
