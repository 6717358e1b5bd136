/*
 * Carries a weekend-change request: the user, the chosen day names, the date it takes effect and
 * whether it was approved; the dates stay as unparsed text.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A request to change a user's weekend days.
 */
public class WeekendRequestDTO extends BaseEntityDTO {
    private Boolean isApproved;
    private String createdAt;
    private String effectiveFrom;
    private UserDTO user;
    private List<String> dayList;

    /**
     * isApproved, createdAt and user have getters only, so they are read from this object but
     * never set through it.
     */
    public Boolean getIsApproved() {
        return isApproved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public UserDTO getUser() {
        return user;
    }

    public List<String> getDayList() {
        return dayList;
    }

    public void setDayList(List<String> dayList) {
        this.dayList = dayList;
    }
}
