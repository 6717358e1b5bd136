package com.dalveno.generic.response;

import com.dalveno.generic.dto.LeaveAccountDTO;

/**
 * One page of the UserLeaveAccountList reply: the rows in content and the paging fields.
 */
public class UserLeaveAccountListResponseData extends BaseListResponseData<LeaveAccountDTO> {
}
