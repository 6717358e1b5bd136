/*
 * Retrofit endpoints for doctors and their chambers: search, details by id, approval, add and
 * edit, chamber add and update, and updates through UpdateJalleZaRequestDto and
 * UpdateDoctorSpecialityRequestDto. Every write except approval returns BaseAddResponse, while
 * approval returns BaseSuccessResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UpdateJalleZaRequestDto;
import com.dalveno.generic.dto.UpdateDoctorSpecialityRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorListResponse;
import retrofit2.Call;

public interface DoctorApi {
    @POST("doctor/list")
    Call<DoctorListResponse> searchDoctors(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id goes into the path without URL-encoding, and a null id fails before any request is
     * sent.
     */
    @GET("doctor/{id}")
    Call<DoctorDetailsResponse> getDoctorDetails(@Path(value = "id", encoded = true) Long id);

    @POST("doctor/approve")
    Call<BaseSuccessResponse> approveDoctor(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("doctor/edit")
    Call<BaseAddResponse> editDoctor(@Body DoctorDTO doctorDTO);

    /**
     * Chamber add and chamber update post the same ChamberDTO to separate paths, so the path, not
     * the body type, decides between creating and changing a chamber.
     */
    @POST("doctor/addChamber")
    Call<BaseAddResponse> addChamber(@Body ChamberDTO chamberDTO);

    @POST("doctor/updateJalleZa")
    Call<BaseAddResponse> updateJalleZa(@Body UpdateJalleZaRequestDto requestDto);

    @POST("doctor/updateChamber")
    Call<BaseAddResponse> updateChamber(@Body ChamberDTO chamberDTO);

    @POST("doctor/add")
    Call<BaseAddResponse> addDoctor(@Body DoctorDTO doctorDTO);

    @POST("doctor/updateDoctorSpeciality")
    Call<BaseAddResponse> updateDoctorSpeciality(@Body UpdateDoctorSpecialityRequestDto requestDto);

}
