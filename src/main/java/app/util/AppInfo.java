/*
 * Supplies the app version name and build number. Each getter fills its public static field with a
 * fixed literal on first use if the field is still empty, so a value set earlier wins.
 */
package app.util;

import java.util.Locale;

public class AppInfo {
    public static String versionName = "";

    public static String getVersionName() {
        if (CommonUtils.isEmpty(versionName)) {
            versionName = "2.6.2";
        }
        return versionName;
    }

    public static String buildNumber = "";

    public static String getBuildNumber() {
        if (CommonUtils.isEmpty(buildNumber)) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            buildNumber = String.format(Locale.US, "%d",346);
        }
        return buildNumber;
    }
}
