package app.entity;

/**
 * A site's product line.
 */
public class SiteProductLine {
    private Long id;
    private Long siteId;
    private Long productLineId;
    private String productLineName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }
}
