package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A seen prescription record (SynoRio).
 */
public class SynoRioDTO implements Serializable {
    private Long id;
    private UserDTO createdBy;
    private String createdAt;
    private Integer rxCount;

    public Long getId() {
        return id;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getRxCount() {
        return rxCount;
    }

    public void setRxCount(Integer rxCount) {
        this.rxCount = rxCount;
    }
}
