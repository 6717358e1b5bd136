/*
 * Retrofit endpoints to add a customer, edit one, and fetch one by id. Add returns its own
 * CustomerAddResponse while edit returns the shared BaseAddResponse, so callers read the two
 * results through different types.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerAddResponse;
import com.dalveno.generic.response.CustomerDetailsResponse;
import retrofit2.Call;

public interface CustomerApi {
    @POST("customer/edit")
    Call<BaseAddResponse> editCustomer(@Body CustomerDTO customerDTO);

    @GET("customer/{id}")
    Call<CustomerDetailsResponse> getCustomerDetails(@Path(value = "id", encoded = true) Long id);

    @POST("customer/add")
    Call<CustomerAddResponse> addCustomer(@Body CustomerDTO customerDTO);
}
