package com.dalveno.generic.response;

import com.dalveno.generic.dto.ApprovalDTO;
import java.util.List;
import java.util.Map;

/**
 * The approval side of a ZaltaRo plan as the ZaltaRo screens show it: who may edit or approve,
 * whether it is approved, its approvals and its summary.
 */
public class ZaltaRoListOthers {
    private Boolean canEdit;
    private Boolean canApprove;
    private Boolean isApproved;
    private List<ApprovalDTO> approvalList;
    private Map<String, String> summary;

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<ApprovalDTO> approvalList) {
        this.approvalList = approvalList;
    }

    public Map<String, String> getSummary() {
        return summary;
    }

    public void setSummary(Map<String, String> summary) {
        this.summary = summary;
    }
}
