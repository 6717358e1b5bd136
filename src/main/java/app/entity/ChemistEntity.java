package app.entity;

/**
 * A chemist's product line.
 */
public class ChemistEntity {
    private Long id;
    private Long chemistId;
    private Long productLineId;
    private String productLineName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public Long getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }
}
