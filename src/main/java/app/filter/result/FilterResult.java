package app.filter.result;

import java.util.List;

/**
 * One level of the invoice and due report's drill-down: the market ids and product ids selected at
 * that level.
 */
public class FilterResult {
    private List<Long> marketIds;
    private List<Long> productIds;

    public List<Long> getMarketIds() {
        return marketIds;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    public List<Long> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }
}
