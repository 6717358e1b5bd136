package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

/**
 * One page of the UserList reply: the rows in content and the paging fields.
 */
public class UserListResponseData extends BaseListResponseData<UserDTO> {
}
