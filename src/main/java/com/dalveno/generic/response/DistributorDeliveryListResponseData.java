package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;

/**
 * One page of the DistributorDeliveryList reply: the rows in content and the paging fields.
 */
public class DistributorDeliveryListResponseData extends BaseListResponseData<DistributorDeliveryChallanDTO> {
}
