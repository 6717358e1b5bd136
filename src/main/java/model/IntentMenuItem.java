package model;

import android.content.Intent;

/**
 * An entry of a selection menu that starts an activity.
 */
public class IntentMenuItem {
    private int icon;
    private String title;
    private Intent intent;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Intent getIntent() {
        return intent;
    }
}
