package app.holder;

import app.entity.Product;
import app.model2.PricingInfo;
import com.dalveno.generic.dto.VeldeTroDTO;

import java.io.Serializable;
import java.util.List;

/**
 * What a product dialog hands back and forth: the products offered, the stock samples, and the
 * lines picked so far.
 */
public class ProductSelectionData implements Serializable {
    private Long id;
    private List<Product> products;
    private List<VeldeTroDTO> samples;
    private List<PricingInfo> selected;

    public void setId(Long id) {
        this.id = id;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<VeldeTroDTO> getSamples() {
        return samples;
    }

    public void setSamples(List<VeldeTroDTO> samples) {
        this.samples = samples;
    }

    public List<PricingInfo> getSelected() {
        return selected;
    }

    public void setSelected(List<PricingInfo> selected) {
        this.selected = selected;
    }
}
