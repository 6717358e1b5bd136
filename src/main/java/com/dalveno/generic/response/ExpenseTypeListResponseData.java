package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseTypeDTO;

/**
 * One page of the ExpenseTypeList reply: the rows in content and the paging fields.
 */
public class ExpenseTypeListResponseData extends BaseListResponseData<ExpenseTypeDTO> {
}
