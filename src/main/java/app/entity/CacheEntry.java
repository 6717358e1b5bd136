/*
 * Room entity for the saved_surveys table holding one survey answer: a device id, names for the
 * survey, respondent, product and distributor, and a survey date. It implements Serializable, so
 * each field type, including Calendar, must stay serializable for the object to be serialized.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A survey answer saved on the device before it is submitted.
 */
@Entity(tableName = "saved_surveys")
public class CacheEntry implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private Long surveyId;

    private Long deviceId;
    private String name;
    private String respondentName;
    private String productName;
    private String distributorName;
    /**
     * Calendar is mutable, and the getter returns the stored instance, so a caller that changes it
     * changes this entity too.
     */
    private Calendar surveyDate;

    public Long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Long surveyId) {
        this.surveyId = surveyId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRespondentName() {
        return respondentName;
    }

    public void setRespondentName(String respondentName) {
        this.respondentName = respondentName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public Calendar getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(Calendar surveyDate) {
        this.surveyDate = surveyDate;
    }
}
