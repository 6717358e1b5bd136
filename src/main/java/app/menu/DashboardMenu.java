/*
 * Assembles the dashboard's menu, adding an entry only for what the current user can reach. The
 * doctor and customer lists depend on feature flags for a user role. The product list depends on a
 * permission. The saved-information entry appears only when saved items exist. The checks run in a
 * fixed order, which is the order of entries in the returned list.
 */
package app.menu;

import android.content.Context;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.enums.Permission;
import app.enums.UserRole;
import app.model.MenuEntry;

/** Builds the menu for Dashboard */
public class DashboardMenu {

    /**
     * Builds the menu for Dashboard
     *
     * @param context    reference to the parent context
     */
    public static List<MenuEntry> dashboardMenuItems(Context context) {
        List<MenuEntry> menuItemDTOS = new ArrayList<>();
        // A null context yields an empty list rather than null, so callers can iterate without a
        // null check.
        if (context == null) {
            return menuItemDTOS;
        }

        if (FeaturePermissions.isFeatureEnabled(context, UserRole.DOCTOR)) {
            // show doctor list
            MenuEntry item = new MenuEntry(R.string.dashboard_menu_doctor, R.drawable.ic_feature_doctor, R.id.dest_doctor_list);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }

        if (FeaturePermissions.isFeatureEnabled(context, UserRole.CHEMIST)) {
            // show customer list
            MenuEntry item = new MenuEntry(R.string.dashboard_menu_customer, R.drawable.ic_chemist, R.id.dest_customer_list);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }

        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRODUCT)) {
            menuItemDTOS.add(new MenuEntry(R.string.menu_product, R.drawable.ic_product, true, R.id.dest_product_list));
        }
        // The saved items are built here only to test whether any exist; the built list itself is
        // discarded.
        if (CommonUtils.isNotEmpty(SummaryItem.buildSavedMenuItems(context))) {
            MenuEntry item = new MenuEntry(R.string.saved_info, R.drawable.ic_saved_info, R.id.dest_saved_info);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        return menuItemDTOS;
    }
}
