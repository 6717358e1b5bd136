package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserRoleDTO;

/**
 * One page of the UserRoleVisitWithList reply: the rows in content and the paging fields.
 */
public class UserRoleVisitWithListResponseData extends BaseListResponseData<UserRoleDTO> {
}
