/*
 * Builds the quick-action menu list from feature flags and user permissions read through the given
 * context. An entry is added only when its feature is enabled and the user holds the matching
 * create permission. Entries keep a fixed order: prescription, doctor visit, DMS order, order. The
 * list is empty for a null context or when no check passes.
 */
package app.dashboard2;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.menu.FeaturePermissions;
import app.menu.PermissionUtil;

import app.enums.Permission;
import app.enums.UserRole;

import app.model.MenuEntry;

public class DashboardDialogItems {
    /**
     * Each entry carries its own Bundle, which the adapter passes to the navigation destination,
     * so entries never share argument objects.
     */
    public static List<MenuEntry> buildMenuItems(Context context){
        List<MenuEntry> items = new ArrayList<>();
        if(context==null) return items;
        // Add prescription menu item
        if(FeaturePermissions.isFeatureEnabled(context,UserRole.PRESCRIPTION)) {
            if(PermissionUtil.hasPermission(context,Permission.CREATE_PRESCRIPTION)) {
                Bundle arguments = new Bundle();
                arguments.putInt("TYPE", 1);
                MenuEntry prescription = new MenuEntry(R.string.prescription_title, R.drawable.ic_rx, R.id.dest_prescription_option, arguments);
                // Only the prescription entry is marked featured.
                prescription.setFeatured(true);
                items.add(prescription);
            }
        }
        // Add doctor visit creation menu item
        if(FeaturePermissions.isFeatureEnabled(context, UserRole.DOCTOR_VISIT)
                && FeaturePermissions.isFeatureEnabled(context, UserRole.DOCTOR)) {
            // Reached only when both the doctor-visit and the doctor features are enabled; the
            // create permission is then checked as well.
            if(PermissionUtil.hasPermission(context,Permission.CREATE_DOCTOR_VISIT)) {
                Bundle arguments = new Bundle();
                arguments.putInt("TYPE", 7);
                items.add(new MenuEntry(R.string.doctor_menu_doctor_visit_create, R.drawable.ic_dcr_add, R.id.dest_doctor_list, arguments));
            }
        }
        // Add DMS order menu item
        if(FeaturePermissions.isFeatureEnabled(context, UserRole.CHEMIST)) {
            // The DMS order and plain order entries share title, icon, destination and TYPE, and
            // differ only by the IS_DMS_ORDER flag, so a user with both permissions sees two
            // identical-looking rows.
            if(PermissionUtil.hasPermission(context,Permission.CREATE_ORDER_DMS)) {
                Bundle arguments = new Bundle();
                arguments.putInt("TYPE", 1);
                arguments.putBoolean("IS_DMS_ORDER", true);
                items.add(new MenuEntry(R.string.dashboard_dialog_add_order, R.drawable.ic_order_add, R.id.dest_customer_list, arguments));
            }
        }
        // Add order menu item
        if(FeaturePermissions.isFeatureEnabled(context, UserRole.CHEMIST)) {
            if(PermissionUtil.hasPermission(context,Permission.CREATE_ORDER)) {
                Bundle arguments = new Bundle();
                arguments.putInt("TYPE", 1);
                items.add(new MenuEntry(R.string.dashboard_dialog_add_order, R.drawable.ic_order_add, R.id.dest_customer_list, arguments));
            }
        }

        return items;
    }
}
