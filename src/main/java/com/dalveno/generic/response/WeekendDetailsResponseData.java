package com.dalveno.generic.response;

import com.dalveno.generic.dto.WeekendRequestDTO;

/**
 * Data block of the WeekendDetails reply: the weekend request asked for.
 */
public class WeekendDetailsResponseData {
    private WeekendRequestDTO weekendRequest;

    public WeekendRequestDTO getWeekendRequest() {
        return weekendRequest;
    }

    public void setWeekendRequest(WeekendRequestDTO weekendRequest) {
        this.weekendRequest = weekendRequest;
    }
}
