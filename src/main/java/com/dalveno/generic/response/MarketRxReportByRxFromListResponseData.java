package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import java.util.List;

/**
 * One page of the MarketRxReportByRxFromList reply. The rows come as list (not content), with the
 * paging fields.
 */
public class MarketRxReportByRxFromListResponseData extends BasePageResponseData {
    private List<MarketRxByRxFromDTO> list;

    public List<MarketRxByRxFromDTO> getList() {
        return list;
    }

    public void setList(List<MarketRxByRxFromDTO> list) {
        this.list = list;
    }
}
