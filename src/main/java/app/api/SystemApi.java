/*
 * Declares a Retrofit GET for actuator/info and two multipart upload POSTs.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CheckResponse;
import okhttp3.MultipartBody;
import retrofit2.Call;

/**
 * API for system
 *
 *
 */
public interface SystemApi {
    @GET("actuator/info")
    Call<CheckResponse> getActuatorInfo();

    @Multipart
    @POST("utility/upload/rx")
    Call<BaseAddResponse> uploadRx(@Part MultipartBody.Part file);

    @Multipart
    @POST("utility/upload")
    Call<BaseAddResponse> uploadFile(@Part MultipartBody.Part file);
}
