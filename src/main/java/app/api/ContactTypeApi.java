/*
 * One POST endpoint that returns the contact types matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;
import retrofit2.Call;

public interface ContactTypeApi {
    @POST("contactType/list")
    Call<ContactTypeListResponse> searchContactTypes(@Body SearchCriteriaDTO searchCriteria);
}
