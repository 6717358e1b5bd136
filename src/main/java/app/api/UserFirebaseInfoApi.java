/*
 * Retrofit endpoints that register a user's Firebase info and delete a token, both posting a
 * UserFirebaseInfoDTO. Delete answers with BaseApproveResponse and add with BaseAddResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import retrofit2.Call;

public interface UserFirebaseInfoApi {
    @POST("userFirebaseInfo/deleteToken")
    Call<BaseApproveResponse> deleteUserToken(@Body UserFirebaseInfoDTO userFirebaseInfoDTO);

    @POST("userFirebaseInfo/add")
    Call<BaseAddResponse> addUserFirebaseInfo(@Body UserFirebaseInfoDTO userFirebaseInfoDTO);
}
