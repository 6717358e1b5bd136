/*
 * Declares two Retrofit POSTs on the userRole routes that take the same search criteria but return
 * different list types: a plain role list and a visitWithList result.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleVisitWithListResponse;
import retrofit2.Call;

/**
 * API for user role
 *
 *
 */
public interface UserRoleApi {
    @POST("userRole/list")
    Call<UserRoleListResponse> listUserRoles(@Body SearchCriteriaDTO criteria);

    @POST("userRole/visitWithList")
    Call<UserRoleVisitWithListResponse> listUserRolesWithVisits(@Body SearchCriteriaDTO criteria);
}
