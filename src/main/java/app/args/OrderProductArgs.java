/*
 * Carries the data of the order product dialogs in one Serializable object: plain fields with
 * getters and setters, with no checks and no copies.
 */
package app.args;

import app.entity.Product;
import app.model2.PricingInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The arguments of the order product dialogs, passed as a Serializable under FRAGMENT_DATA_HOLDER:
 * the products offered, the lines already picked, and the order or depot they are for.
 */
public class OrderProductArgs implements Serializable {
    /**
     * The boxed ids stay null when unset, while count and sampleCount start at 0.
     */
    private Long orderId;
    private Long depotId;
    /**
     * Serialization only succeeds if every Product and PricingInfo held in these lists is itself
     * serializable.
     */
    private List<Product> products;
    private List<PricingInfo> selectedProducts;
    private List<PricingInfo> quantities;
    private int count;
    private int sampleCount;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getDepotId() {
        return depotId;
    }

    public void setDepotId(Long depotId) {
        this.depotId = depotId;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in these args; the same
     * holds for the other list getters.
     */
    public List<PricingInfo> getSelectedProducts() {
        return selectedProducts;
    }

    public void setSelectedProducts(List<PricingInfo> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    public List<PricingInfo> getQuantities() {
        return quantities;
    }

    public void setQuantities(List<PricingInfo> quantities) {
        this.quantities = quantities;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }
}
