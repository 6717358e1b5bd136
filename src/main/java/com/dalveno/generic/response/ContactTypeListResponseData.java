package com.dalveno.generic.response;

import com.dalveno.generic.dto.ContactTypeDTO;

/**
 * One page of the ContactTypeList reply: the rows in content and the paging fields.
 */
public class ContactTypeListResponseData extends BaseListResponseData<ContactTypeDTO> {
}
