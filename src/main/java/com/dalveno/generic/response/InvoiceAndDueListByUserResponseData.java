package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;

/**
 * One page of the InvoiceAndDueListByUser reply: the rows in content and the paging fields.
 */
public class InvoiceAndDueListByUserResponseData extends BaseListResponseData<InvoiceAndDueByUserDto> {
}
