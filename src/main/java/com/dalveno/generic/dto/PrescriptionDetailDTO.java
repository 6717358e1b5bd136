/*
 * Holds one prescription line with a ProductDTO field, a CompetitorProductDTO field and a nullable
 * deleted flag. The class does not enforce that exactly one product field is set.
 */
package com.dalveno.generic.dto;

/**
 * One product (own or competitor) on a prescription.
 */
public class PrescriptionDetailDTO extends BaseEntityDTO {
    /**
     * Nullable Boolean set through setDeleted, so null and false are distinct states.
     */
    private Boolean deleted;
    private ProductDTO product;
    private CompetitorProductDTO competitorProduct;

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public CompetitorProductDTO getCompetitorProduct() {
        return competitorProduct;
    }

    public void setCompetitorProduct(CompetitorProductDTO competitorProduct) {
        this.competitorProduct = competitorProduct;
    }
}
