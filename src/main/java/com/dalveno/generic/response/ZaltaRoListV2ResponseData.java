package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoInfoDTO;

/**
 * Data block of the ZaltaRoListV2 reply: the ZaltaRo plan of the asked month.
 */
public class ZaltaRoListV2ResponseData {
    private ZaltaRoInfoDTO zaltaRoInfo;

    public ZaltaRoInfoDTO getZaltaRoInfo() {
        return zaltaRoInfo;
    }

    public void setZaltaRoInfo(ZaltaRoInfoDTO zaltaRoInfo) {
        this.zaltaRoInfo = zaltaRoInfo;
    }
}
