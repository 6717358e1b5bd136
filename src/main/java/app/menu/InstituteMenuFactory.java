/*
 * Builds the institute menu. It holds one entry leading to the location-and-image update screen
 * when the user may edit the institute or update its image and location; otherwise the list is
 * empty.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import app.enums.Permission;
import app.model.MenuEntry;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class InstituteMenuFactory {
    public static List<MenuEntry> buildInstituteMenuItems(Context context, Long id) {
        List<MenuEntry> items = new ArrayList<>();
        if (context == null) return items;

        if (PermissionUtil.hasPermission(context, Permission.EDIT_INSTITUTE) || PermissionUtil.hasPermission(context, Permission.UPDATE_INSTITUTE_IMAGE_AND_LOCATION)) {
            Bundle bundle = new Bundle();
            // putLong unboxes id, so a null id throws here whenever either permission is held.
            bundle.putLong("ID", id);
            bundle.putInt("TYPE", 6);
            MenuEntry updateLocationAndImage =
                    new MenuEntry(
                            R.string.update_location_and_image, R.drawable.ic_location, R.id.dest_update_location_and_image, bundle);
            updateLocationAndImage.setEnabled(true);
            items.add(updateLocationAndImage);
        }

        return items;
    }
}
