package com.dalveno.generic.response;

/**
 * The ZaltaRo plan of the asked month, in {@link ZaltaRoListV2ResponseData}.
 */
public class ZaltaRoListV2Response extends BaseResponse {
    private ZaltaRoListV2ResponseData data;

    public ZaltaRoListV2ResponseData getData() {
        return data;
    }

    public void setData(ZaltaRoListV2ResponseData data) {
        this.data = data;
    }
}
