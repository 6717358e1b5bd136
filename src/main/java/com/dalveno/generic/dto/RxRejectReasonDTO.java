package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * The reason a prescription was rejected.
 */
public class RxRejectReasonDTO implements Serializable {
    private String reason;

    public String getReason() {
        return reason;
    }
}
