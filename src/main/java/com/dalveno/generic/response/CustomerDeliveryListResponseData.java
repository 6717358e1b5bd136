package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;

/**
 * One page of the CustomerDeliveryList reply: the rows in content and the paging fields.
 */
public class CustomerDeliveryListResponseData extends BaseListResponseData<CustomerDeliveryChallanDTO> {
}
