/*
 * Holds a doctor's visit plan as two separate lists, brands and products, each entry with its own
 * deleted flag; isApproved and doctor can only be read. Serializing an instance also serializes
 * both lists and their entries, so every element type reached must be serializable.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A planned doctor visit with its brands and products; the id lets doctorVisitPlan/manage update it.
 */
public class DoctorVisitPlanDTO extends BaseEntityDTO implements Serializable {
    private List<DoctorVisitPlanBrandDTO> visitPlanBrandList;
    private List<DoctorVisitPlanProductDTO> visitPlanProductList;
    private Boolean isApproved;
    private DoctorDTO doctor;

    /**
     * Returns the stored list itself, so edits through it change the plan.
     */
    public List<DoctorVisitPlanBrandDTO> getVisitPlanBrandList() {
        return visitPlanBrandList;
    }

    public void setVisitPlanBrandList(List<DoctorVisitPlanBrandDTO> visitPlanBrandList) {
        this.visitPlanBrandList = visitPlanBrandList;
    }

    public List<DoctorVisitPlanProductDTO> getVisitPlanProductList() {
        return visitPlanProductList;
    }

    public void setVisitPlanProductList(List<DoctorVisitPlanProductDTO> visitPlanProductList) {
        this.visitPlanProductList = visitPlanProductList;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }
}
