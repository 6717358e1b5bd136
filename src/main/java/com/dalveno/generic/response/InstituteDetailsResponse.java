package com.dalveno.generic.response;

/**
 * Reply of {@code institute/{id}}: the institute asked for, in
 * {@link InstituteDetailsResponseData}.
 */
public class InstituteDetailsResponse extends BaseResponse {
    private InstituteDetailsResponseData data;

    public InstituteDetailsResponseData getData() {
        return data;
    }

    public void setData(InstituteDetailsResponseData data) {
        this.data = data;
    }
}
