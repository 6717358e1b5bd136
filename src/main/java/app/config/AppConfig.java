package app.config;

/**
 * Build-time switches of the app.
 */
public class AppConfig {

    /**
     * Turns on the dashboard entries for the attendance report and the leave account; each still
     * needs its permission.
     */
    public static boolean enabled = true;
}
