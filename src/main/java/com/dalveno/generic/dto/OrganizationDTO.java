/*
 * Holds an organization code plus Android app data: a download URL, the current app version and a
 * minimum app version. All four are Strings. The versions are not parsed or compared here, so any
 * ordering of version strings has to be done by whoever reads them.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * The user's organization, with the app versions it requires.
 */
public class OrganizationDTO implements Serializable {
    private String code;
    private String androidAppUrl;
    /**
     * Kept as text, so a version such as 1.10 is not treated here as greater than 1.9.
     */
    private String minimumAndroidAppVersion;
    private String androidAppVersion;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public void setAndroidAppUrl(String androidAppUrl) {
        this.androidAppUrl = androidAppUrl;
    }

    public String getMinimumAndroidAppVersion() {
        return minimumAndroidAppVersion;
    }

    public void setMinimumAndroidAppVersion(String minimumAndroidAppVersion) {
        this.minimumAndroidAppVersion = minimumAndroidAppVersion;
    }

    public String getAndroidAppVersion() {
        return androidAppVersion;
    }

    public void setAndroidAppVersion(String androidAppVersion) {
        this.androidAppVersion = androidAppVersion;
    }
}
