package com.dalveno.generic.response;

/**
 * Reply of {@code visit/{id}}: the visit asked for, in {@link VisitDetailsResponseData}.
 */
public class VisitDetailsResponse extends BaseResponse {
    private VisitDetailsResponseData data;

    public VisitDetailsResponseData getData() {
        return data;
    }

    public void setData(VisitDetailsResponseData data) {
        this.data = data;
    }
}
