/*
 * Declares one Retrofit POST that sends search criteria as the body to instituteDepartment/list
 * and expects an InstituteDepartmentListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteDepartmentListResponse;
import retrofit2.Call;

/**
 * API for institute department
 *
 *
 */
public interface InstituteDepartmentApi {
    @POST("instituteDepartment/list")
    Call<InstituteDepartmentListResponse> listInstituteDepartments(@Body SearchCriteriaDTO criteria);
}
