package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;

/**
 * One page of the PrescriptionProductRxCalendarList reply: the rows in content and the paging
 * fields.
 */
public class PrescriptionProductRxCalendarListResponseData extends BaseListResponseData<ProductDcrOrRxCalendarDTO> {
}
