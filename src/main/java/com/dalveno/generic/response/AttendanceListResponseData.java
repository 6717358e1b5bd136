package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceDTO;

/**
 * One page of the AttendanceList reply: the rows in content and the paging fields.
 */
public class AttendanceListResponseData extends BaseListResponseData<UserAttendanceDTO> {
}
