package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseClaimListStat;

/**
 * One page of the ExpenseClaimList reply: the rows in content and the paging fields.
 */
public class ExpenseClaimListResponseData extends BaseListResponseData<ExpenseClaimDTO> {
    /** Counts that come with the page. */
    private ExpenseClaimListStat stat;

    public ExpenseClaimListStat getStat() {
        return stat;
    }

    public void setStat(ExpenseClaimListStat stat) {
        this.stat = stat;
    }
}
