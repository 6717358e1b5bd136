package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

/**
 * One page of the UserLeaveList reply: the rows in content and the paging fields.
 */
public class UserLeaveListResponseData extends BaseListResponseData<UserLeaveDTO> {
}
