/*
 * Declares Retrofit calls for users: two list routes by criteria, reading the current user,
 * logout, changing the password, updating the attendance location, and uploading a profile image.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserUploadProfileImageResponse;
import retrofit2.Call;

/**
 * API for user
 *
 *
 */
public interface UserApi {
    @POST("user/list")
    Call<UserListResponse> listUsers(@Body SearchCriteriaDTO criteria);

    @POST("user/updateAttendanceLocation")
    Call<BaseSuccessResponse> updateAttendanceLocation(@Body LocationDTO data);

    /**
     * Logout and user/self are GETs with no parameters.
     */
    @GET("user/logout")
    Call<BaseSuccessResponse> logout();

    /**
     * The image goes inside a UserDTO as a plain request body, not as a multipart part like the
     * uploads in SystemApi.
     */
    @POST("user/uploadProfileImage")
    Call<UserUploadProfileImageResponse> uploadProfileImage(@Body UserDTO data);

    @GET("user/self")
    Call<UserSelfResponse> getSelfUser();

    @POST("user/changePassword")
    Call<BaseSuccessResponse> changePassword(@Body ChangePasswordDTO data);

    /**
     * This takes and returns the same types as listUsers but posts to the separate
     * user/allUserList route.
     */
    @POST("user/allUserList")
    Call<UserListResponse> listAllUsers(@Body SearchCriteriaDTO criteria);
}
