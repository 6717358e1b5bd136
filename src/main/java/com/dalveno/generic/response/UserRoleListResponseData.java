package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserRoleDTO;

/**
 * One page of the UserRoleList reply: the rows in content and the paging fields.
 */
public class UserRoleListResponseData extends BaseListResponseData<UserRoleDTO> {
}
