package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentDTO;

/**
 * One page of the PaymentList reply: the rows in content and the paging fields.
 */
public class PaymentListResponseData extends BaseListResponseData<PaymentDTO> {
}
