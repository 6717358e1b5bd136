package com.dalveno.generic.dto;

import java.util.List;

/**
 * An IxteBex (doctor order) record of the IxteBex list and details: the doctor, when it was
 * ordered, its net payable amount and its product lines.
 */
public class IxteBexDTO extends BaseEntityDTO {
    private DoctorDTO doctor;
    private String orderTime;
    private Double netPayable;
    private List<OrderDetailDTO> detailList;

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public Double getNetPayable() {
        return netPayable;
    }

    public List<OrderDetailDTO> getDetailList() {
        return detailList;
    }
}
