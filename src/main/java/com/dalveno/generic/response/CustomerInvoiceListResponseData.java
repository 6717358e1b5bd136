package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

/**
 * One page of the CustomerInvoiceList reply: the rows in content and the paging fields.
 */
public class CustomerInvoiceListResponseData extends BaseListResponseData<CustomerInvoiceDTO> {
}
