package app.holder;

import app.entity.Product;
import app.model2.PricingInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The products offered by a quantity dialog and the lines picked so far.
 */
public class QuantitySelectionData implements Serializable {
    private List<Product> products;
    private List<PricingInfo> selected;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<PricingInfo> getSelected() {
        return selected;
    }

    public void setSelected(List<PricingInfo> selected) {
        this.selected = selected;
    }
}
