/*
 * Builds the action menu shown for one doctor and offers two small helpers: a name-and-code label
 * for a doctor and a check for whether any doctor category is selected. Each menu entry is added
 * only when the user holds the matching permission and is marked featured. Each entry also carries
 * its own argument bundle with the doctor id, so the destination screen knows which doctor it
 * serves. The order of the permission checks fixes the order of entries in the returned list.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.entity.Doctor;
import app.entity.DoctorCategoryEntry;
import app.model.DetailBundle;
import app.util.CommonUtils;
import app.util.UiUtils;
import app.enums.Permission;
import app.model.MenuEntry;

public class DoctorMenu {

    /**
     * Builds the menu for Doctor
     *
     * @param context    reference to the parent context
     * @param doctorId   doctor id
     */
    public static List<MenuEntry> doctorMenuItems(Context context, long doctorId) {
        List<MenuEntry> menuItemDTOS = new ArrayList<>();
        // A null context returns an empty list before any permission lookup runs.
        if (context == null) {
            return menuItemDTOS;
        }

        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_VISIT)) {
            // create DCR
            Bundle arguments = new Bundle();
            // A fresh bundle per entry keeps the entries independent; every entry from here
            // through the doctor visit plan sends the same TYPE value 1 together with DOCTOR_ID.
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(
                    R.string.doctor_menu_doctor_visit_create,
                    R.drawable.ic_dcr_add,
                    R.id.dest_doctor_visit_create,
                    arguments
            );
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        // This list entry repeats the bundle layout of the create entry above, so screens reached
        // from this menu read the doctor id under the same DOCTOR_ID key.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)) {
            // show DCR list
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(R.string.doctor_visit_list, R.drawable.ic_dcr_list_new, R.id.dest_doctor_visit_list, arguments);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_ORDER)) {
            // show Order list
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(
                    R.string.doctor_order_list,
                    R.drawable.ic_order_list_new,
                    R.id.dest_doctor_order_list,
                    arguments
            );
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_PRESCRIPTION)) {
            // add prescription
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(
                    R.string.doctor_menu_prescription_create,
                    R.drawable.ic_add_prescription,
                    R.id.dest_prescription_manage,
                    arguments
            );
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            // prescription list
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(
                    R.string.prescription_menu_list,
                    R.drawable.ic_prescription_list,
                    R.id.dest_prescription_list,
                    arguments
            );
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_SEEN_RX)) {
            // seen rx add
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(R.string.menu_seen_rx_add, R.drawable.ic_dcr_add, R.id.dest_seen_rx_add, arguments);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX)) {
            // seen rx list
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(R.string.menu_seen_rx_list, R.drawable.ic_dcr_list_new, R.id.dest_seen_rx_list, arguments);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN)) {
            // doctor visit plan
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 1);
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(R.string.menu_doctor_visit_plan, R.drawable.ic_doctor_visit_plan, R.id.dest_doctor_visit_plan, arguments);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_SURVEY_ANSWER)) {
            // survey list
            Bundle arguments = new Bundle();
            // The survey add entry sends survey_for 3 and the doctor id but no TYPE key, unlike
            // the entries above.
            arguments.putInt("survey_for",
                    3
            );
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(R.string.menu_survey_add, R.drawable.ic_visit_list, R.id.dest_survey_list, arguments);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
            // survey answer list
            Bundle arguments = new Bundle();
            // The answer list entry adds TYPE 7 to the same survey_for value and doctor id, so it
            // differs from the survey add entry in both its destination and this extra key.
            arguments.putInt("TYPE", 7);
            arguments.putInt("survey_for",
                    3
            );
            arguments.putLong("DOCTOR_ID", doctorId);
            MenuEntry item = new MenuEntry(R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, arguments);
            item.setFeatured(true);
            menuItemDTOS.add(item);
        }
        return menuItemDTOS;
    }

    /**
     * Formats a doctor's name and code through the name_and_code_tv string resource. A null doctor
     * leaves both values null, and each value is first passed through UiUtils.dummyIfEmpty with
     * the context. The context itself must not be null because its getString is called without a
     * check.
     */
    public static String formatNameAndCode(Context context, Doctor doctor) {
        String name = null;
        String code = null;
        if (doctor != null) {
            name = doctor.getName();
            code = doctor.getCode();
        }
        // Locale.US keeps any locale-sensitive formatting in the format string independent of the
        // device language.
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), UiUtils.dummyIfEmpty(context, name), UiUtils.dummyIfEmpty(context, code));
    }
    
    /**
     * Reports whether the bundle's detail list contains a selected category; a null bundle counts
     * as having none.
     */
    public static boolean hasAnyItem(DetailBundle bundle) {
        if (bundle == null) return false;
        return hasAnyItem(bundle.getDetails());
    }
    
    /**
     * Scans the entries in order and returns true at the first non-null entry whose selected flag
     * passes CommonUtils.isTrue. A null or empty list, null entries and entries that fail that
     * check all lead to false.
     */
    public static boolean hasAnyItem(List<DoctorCategoryEntry> categoryEntries) {
        if (CommonUtils.isNotEmpty(categoryEntries)) {
            for (DoctorCategoryEntry cat: categoryEntries) {
                if (cat != null && CommonUtils.isTrue(cat.getSelected())) {
                    return true;
                }
            }
        }
        return false;
    }
}
