package com.dalveno.generic.response;

/**
 * Reply of {@code weekend/{id}}: the weekend request asked for, in
 * {@link WeekendDetailsResponseData}.
 */
public class WeekendDetailsResponse extends BaseResponse {
    private WeekendDetailsResponseData data;

    public WeekendDetailsResponseData getData() {
        return data;
    }

    public void setData(WeekendDetailsResponseData data) {
        this.data = data;
    }
}
