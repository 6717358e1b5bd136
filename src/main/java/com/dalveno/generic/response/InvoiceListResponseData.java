package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import java.util.List;

/**
 * One page of the InvoiceList reply. The rows come as list (not content), with the paging fields.
 */
public class InvoiceListResponseData extends BasePageResponseData {
    private List<InvoiceListDto> list;

    public List<InvoiceListDto> getList() {
        return list;
    }

    public void setList(List<InvoiceListDto> list) {
        this.list = list;
    }
}
