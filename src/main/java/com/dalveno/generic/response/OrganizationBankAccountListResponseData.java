package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;

/**
 * One page of the OrganizationBankAccountList reply: the rows in content and the paging fields.
 */
public class OrganizationBankAccountListResponseData extends BaseListResponseData<OrganizationBankAccountDTO> {
}
