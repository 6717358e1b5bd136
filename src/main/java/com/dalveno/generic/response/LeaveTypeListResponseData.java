package com.dalveno.generic.response;

import com.dalveno.generic.dto.LeaveTypeDTO;

/**
 * One page of the LeaveTypeList reply: the rows in content and the paging fields.
 */
public class LeaveTypeListResponseData extends BaseListResponseData<LeaveTypeDTO> {
}
