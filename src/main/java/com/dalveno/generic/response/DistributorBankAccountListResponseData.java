package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorBankAccountDTO;

/**
 * One page of the DistributorBankAccountList reply: the rows in content and the paging fields.
 */
public class DistributorBankAccountListResponseData extends BaseListResponseData<DistributorBankAccountDTO> {
}
