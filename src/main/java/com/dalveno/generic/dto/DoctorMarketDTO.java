/*
 * Places a doctor in one market with a category, an average prescription count and a top doctor
 * flag, so the same doctor can be graded differently per market through separate entries in
 * DoctorDTO.doctorMarketList.
 */
package com.dalveno.generic.dto;

/**
 * Link between a doctor and a market, with the doctor's category there.
 */
public class DoctorMarketDTO extends BaseEntityDTO {
    private MarketDTO market;
    private DoctorCategoryDTO category;
    /**
     * An Integer, so null stays distinct from a count of zero.
     */
    private Integer averagePrescriptionCount;
    /**
     * topDoctor has a getter only, while deleted has a setter only.
     */
    private Boolean topDoctor;
    private Boolean deleted;

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public DoctorCategoryDTO getCategory() {
        return category;
    }

    public void setCategory(DoctorCategoryDTO category) {
        this.category = category;
    }

    public Integer getAveragePrescriptionCount() {
        return averagePrescriptionCount;
    }

    public void setAveragePrescriptionCount(Integer averagePrescriptionCount) {
        this.averagePrescriptionCount = averagePrescriptionCount;
    }

    public Boolean getTopDoctor() {
        return topDoctor;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
