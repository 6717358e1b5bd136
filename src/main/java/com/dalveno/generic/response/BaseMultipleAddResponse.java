package com.dalveno.generic.response;

/**
 * Reply shared by 4 endpoints (e.g. {@code distributorReturn/add}): the ids of the stored records,
 * in {@link BaseMultipleAddResponseData}.
 */
public class BaseMultipleAddResponse extends BaseResponse {
    private BaseMultipleAddResponseData data;

    public BaseMultipleAddResponseData getData() {
        return data;
    }

    public void setData(BaseMultipleAddResponseData data) {
        this.data = data;
    }
}
