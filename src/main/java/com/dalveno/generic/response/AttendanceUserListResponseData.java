package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

/**
 * One page of the AttendanceUserList reply: the rows in content and the paging fields.
 */
public class AttendanceUserListResponseData extends BaseListResponseData<UserDTO> {
}
