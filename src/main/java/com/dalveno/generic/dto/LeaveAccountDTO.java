/*
 * Read-only counts per leave type; the remaining balance is not held here, so from allocated 10
 * and leaveConsumed 4 a caller would get 6.
 */
package com.dalveno.generic.dto;

/**
 * Allocated and consumed leave of one leave type.
 */
public class LeaveAccountDTO {
    private LeaveTypeDTO leaveType;
    private Integer allocated;
    private Integer leaveConsumed;

    public LeaveTypeDTO getLeaveType() {
        return leaveType;
    }

    public Integer getAllocated() {
        return allocated;
    }

    public Integer getLeaveConsumed() {
        return leaveConsumed;
    }
}
