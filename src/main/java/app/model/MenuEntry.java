/*
 * Title, icon, local-icon flag, destination and extras are final and are set through a chain of
 * constructors. Each chain ends in the five-argument one. The count key and the display flags stay
 * settable. A navigation entry carries a destination id and no activity class, while an activity
 * entry carries destination 0 and a class. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR uses that constructor to rebuild entries.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the dashboard, report and detail menus: title and icon resources, the navigation
 * destination with its arguments (or an activity to start), and display flags. Parcelable, as
 * MenuFragment keeps the items in its arguments.
 */
public class MenuEntry implements Parcelable {
    private final int titleRes;
    private final int iconRes;
    private final boolean localIcon;
    private final int destinationId;
    private final Bundle extras;
    /**
     * Null for navigation entries, because only the activity constructor sets it.
     */
    private Class<?> activityClass;
    private String countKey;
    private boolean enabled;
    private boolean highlighted;
    private boolean featured;
    private boolean badgeEnabled;

    /**
     * Defaults localIcon to true and extras to null.
     */
    public MenuEntry(int titleRes, int iconRes, int destinationId) {
        this(titleRes, iconRes, true, destinationId, null);
    }

    /**
     * Defaults localIcon to true.
     */
    public MenuEntry(int titleRes, int iconRes, int destinationId, Bundle extras) {
        this(titleRes, iconRes, true, destinationId, extras);
    }

    /**
     * Leaves extras null.
     */
    public MenuEntry(int titleRes, int iconRes, boolean localIcon, int destinationId) {
        this(titleRes, iconRes, localIcon, destinationId, null);
    }

    public MenuEntry(int titleRes, int iconRes, boolean localIcon, int destinationId, Bundle extras) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.localIcon = localIcon;
        this.destinationId = destinationId;
        this.extras = extras;
    }

    /**
     * An entry that starts an activity instead of navigating to a destination.
     */
    public MenuEntry(int titleRes, int iconRes, Class<?> activityClass, Bundle extras, boolean localIcon) {
        // Destination 0 marks that there is no destination. The non-null activity class is what
        // tells this kind of entry apart.
        this(titleRes, iconRes, localIcon, 0, extras);
        this.activityClass = activityClass;
    }

    protected MenuEntry(Parcel in) {
        titleRes = in.readInt();
        iconRes = in.readInt();
        // Booleans arrive as one byte each, where any non-zero byte reads as true.
        localIcon = in.readByte() != 0;
        destinationId = in.readInt();
        // The class loader lets the bundle rebuild any values of app classes it holds.
        extras = in.readBundle(getClass().getClassLoader());
        // The class travels as a Serializable, and a null written by writeToParcel comes back as
        // null.
        activityClass = (Class<?>) in.readSerializable();
        countKey = in.readString();
        enabled = in.readByte() != 0;
        highlighted = in.readByte() != 0;
        featured = in.readByte() != 0;
        badgeEnabled = in.readByte() != 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild entries and arrays of entries.
     */
    public static final Creator<MenuEntry> CREATOR = new Creator<MenuEntry>() {
        @Override
        public MenuEntry createFromParcel(Parcel in) {
            return new MenuEntry(in);
        }

        @Override
        public MenuEntry[] newArray(int size) {
            return new MenuEntry[size];
        }
    };

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * True when the icon is a drawable of the app; otherwise it is loaded through Picasso.
     */
    public boolean hasLocalIcon() {
        return localIcon;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getCountKey() {
        return countKey;
    }

    public void setCountKey(String countKey) {
        this.countKey = countKey;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setBadgeEnabled(boolean badgeEnabled) {
        this.badgeEnabled = badgeEnabled;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field by field. A new field has to go at the
        // same position in both places, or every later read is shifted.
        dest.writeInt(titleRes);
        dest.writeInt(iconRes);
        // Each boolean is written as 1 or 0.
        dest.writeByte((byte) (localIcon ? 1 : 0));
        dest.writeInt(destinationId);
        dest.writeBundle(extras);
        dest.writeSerializable(activityClass);
        dest.writeString(countKey);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (highlighted ? 1 : 0));
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (badgeEnabled ? 1 : 0));
    }
}
