package app.entity;

import java.util.Calendar;

/**
 * A survey answer saved on the device before it is submitted.
 */
public class CacheEntry {
    private Long surveyId;
    private Long deviceId;
    private String name;
    private String respondentName;
    private String productName;
    private String distributorName;
    private Calendar surveyDate;

    public Long getSurveyId() {
        return surveyId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getRespondentName() {
        return respondentName;
    }

    public String getProductName() {
        return productName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public Calendar getSurveyDate() {
        return surveyDate;
    }
}
