/*
 * Gathers one tour plan as separate lists of entries, companions, and start and end points, plus
 * the approval history and three flags. Unlike the entries it holds, it does not extend
 * BaseEntityDTO.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A user's monthly tour plan (ZaltaRo): routes, companions and start/end points.
 */
public class ZaltaRoInfoDTO {
    private List<ZaltaRoDTO> zaltaRoList;
    private List<ZaltaRoAccompanyWithDTO> accompanyWithList;
    private List<ZaltaRoStartEndPointDTO> startEndPointList;
    private Boolean canEdit;
    private Boolean canApprove;
    private Boolean approved;
    private List<ApprovalDTO> approvalList;

    public List<ZaltaRoDTO> getZaltaRoList() {
        return zaltaRoList;
    }

    public void setZaltaRoList(List<ZaltaRoDTO> zaltaRoList) {
        this.zaltaRoList = zaltaRoList;
    }

    public List<ZaltaRoAccompanyWithDTO> getAccompanyWithList() {
        return accompanyWithList;
    }

    public void setAccompanyWithList(List<ZaltaRoAccompanyWithDTO> accompanyWithList) {
        this.accompanyWithList = accompanyWithList;
    }

    public List<ZaltaRoStartEndPointDTO> getStartEndPointList() {
        return startEndPointList;
    }

    public void setStartEndPointList(List<ZaltaRoStartEndPointDTO> startEndPointList) {
        this.startEndPointList = startEndPointList;
    }

    /**
     * canEdit, canApprove, approved and approvalList have getters only; as Boolean wrappers the
     * flags may be null, and unboxing a null one throws NullPointerException.
     */
    public Boolean getCanEdit() {
        return canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public Boolean getApproved() {
        return approved;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }
}
