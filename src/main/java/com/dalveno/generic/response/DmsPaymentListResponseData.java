package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PaymentDto;
import java.util.List;

/**
 * One page of the DmsPaymentList reply. The rows come as list (not content), with the paging
 * fields.
 */
public class DmsPaymentListResponseData extends BasePageResponseData {
    private List<PaymentDto> list;

    public List<PaymentDto> getList() {
        return list;
    }

    public void setList(List<PaymentDto> list) {
        this.list = list;
    }
}
