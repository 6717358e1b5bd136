package com.dalveno.generic.response;

/**
 * Reply of {@code contactType/list}: one page of ContactType rows in
 * {@link ContactTypeListResponseData}.
 */
public class ContactTypeListResponse extends BaseResponse {
    private ContactTypeListResponseData data;

    public ContactTypeListResponseData getData() {
        return data;
    }

    public void setData(ContactTypeListResponseData data) {
        this.data = data;
    }
}
