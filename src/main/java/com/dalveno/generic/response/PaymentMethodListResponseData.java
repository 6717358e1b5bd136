package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentMethodDTO;

/**
 * One page of the PaymentMethodList reply: the rows in content and the paging fields.
 */
public class PaymentMethodListResponseData extends BaseListResponseData<PaymentMethodDTO> {
}
