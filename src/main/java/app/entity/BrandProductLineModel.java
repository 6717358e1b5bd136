package app.entity;

/**
 * The link between a product brand and a product line.
 */
public class BrandProductLineModel {
    private Long id;
    private Long brandId;
    private Long productLineId;
    private String productLineName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }
}
