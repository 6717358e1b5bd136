package app.site;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.entity.SiteEntity;

/**
 * ViewModel for getting site's location
 */
public class SiteLocationViewModel extends ViewModel {
    /**
     * Only locationText is observable. latitude, longitude and site are plain fields that notify
     * nothing when changed and stay null until set.
     */
    private MutableLiveData<String> locationText;
    private Double latitude;
    private Double longitude;
    private SiteEntity site;

    /**
     * Gets location text
     *
     * @return location text
     */
    public LiveData<String> getLocationText() {
        return locationText;
    }

    /**
     * Gets latitude
     *
     * @return latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Gets site
     *
     * @return site
     */
    public SiteEntity getSite() {
        return site;
    }

    /**
     * Posts location text
     *
     * @param locationText location text
     */
    public void postLocationText(String locationText) {
        this.locationText.postValue(locationText);
    }

    /**
     * Sets latitude
     *
     * @param latitude latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Sets longitude
     *
     * @param longitude the longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Sets site
     *
     * @param site site
     */
    public void setSite(SiteEntity site) {
        this.site = site;
    }

    /**
     * Constructor
     */
    public SiteLocationViewModel() {
        super();
        // locationText has no initialiser at its declaration, so it has to be created here before
        // any get or post call.
        locationText = new MutableLiveData<>();
    }
}
