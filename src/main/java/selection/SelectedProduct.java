package selection;

import app.entity.Product;

/**
 * A product picked in a visit plan with its quantity.
 */
public class SelectedProduct {
    private Product product;
    private Double quantity;

    public Product getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }
}
