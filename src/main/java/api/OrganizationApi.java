package api;

import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The organisation record with its Android app info (latest version, download link), looked up
 * by the organisation code.
 */
public interface OrganizationApi {
    @GET("organization/androidAppInfo")
    Call<OrganizationAndroidAppInfoResponse> fetchOrganization(@Query("organizationCode") String organizationCode);
}
