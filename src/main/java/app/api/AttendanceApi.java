/*
 * Declares the Retrofit endpoints for attendance records: listing, a per-user report, a per-market
 * summary, a user list, approval, and adding or editing an entry. Each method only builds a Call.
 * Nothing is sent until the caller runs execute or enqueue on it, and a given Call can run only
 * once.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;
import retrofit2.Call;

public interface AttendanceApi {

    /**
     * Search criteria go in the request body, so the list and report queries use POST rather than
     * GET with query parameters.
     */
    @POST("attendance/list")
    Call<AttendanceListResponse> searchAttendances(@Body SearchCriteriaDTO searchCriteria);

    @POST("attendance/userAttendanceReport")
    Call<UserAttendanceReportDetailsResponse> getUserAttendanceReport(@Body SearchCriteriaDTO searchCriteria);

    @POST("attendance/approve")
    Call<BaseApproveResponse> approveAttendance(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("attendance/add")
    Call<BaseAddResponse> addAttendance(@Body UserAttendanceDTO userAttendanceDTO);

    @POST("attendance/summaryByMarket")
    Call<AttendanceSummaryByMarketListResponse> getAttendanceSummaryByMarket(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * Edit takes the same UserAttendanceDTO body and returns the same BaseAddResponse as add, so
     * only the path tells the server which action to take.
     */
    @POST("attendance/edit")
    Call<BaseAddResponse> editAttendance(@Body UserAttendanceDTO userAttendanceDTO);

    @POST("attendance/userList")
    Call<AttendanceUserListResponse> searchAttendanceUsers(@Body SearchCriteriaDTO searchCriteria);
}
