/*
 * Declares one Retrofit POST to leaveAccount/list, not userLeaveAccount/list, that returns a
 * UserLeaveAccountListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;
import retrofit2.Call;

/**
 * API for user leave account
 *
 *
 */
public interface UserLeaveAccountApi {
    @POST("leaveAccount/list")
    Call<UserLeaveAccountListResponse> listUserLeaveAccounts(@Body SearchCriteriaDTO criteria);
}
