package com.dalveno.generic.response;

import com.dalveno.generic.dto.BankAccountDTO;

/**
 * One page of the BankAccountList reply: the rows in content and the paging fields.
 */
public class BankAccountListResponseData extends BaseListResponseData<BankAccountDTO> {
}
