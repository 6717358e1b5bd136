/*
 * Exposes a single resource id, copied from R.id.title once when the class is initialized.
 */
package app.res;

import com.dalveno.seliconPlus.dblPharma.R;

public final class ResourceIds {
    public static final int resourceValue;

    public ResourceIds() {
    }

    static {
        resourceValue = R.id.title;
    }
}
