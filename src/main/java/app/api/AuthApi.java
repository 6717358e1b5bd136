package app.api;

import com.dalveno.generic.response.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sign-in: exchanges a user name and password for the access and refresh tokens.
 */
public interface AuthApi {
    @FormUrlEncoded
    @POST("auth/login")
    Call<TokenResponse> login(@Field("username") String userName, @Field("password") String password);
}
