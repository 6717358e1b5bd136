package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorInvoiceDTO;

/**
 * One page of the DistributorInvoiceList reply: the rows in content and the paging fields.
 */
public class DistributorInvoiceListResponseData extends BaseListResponseData<DistributorInvoiceDTO> {
}
