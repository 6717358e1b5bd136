/*
 * Builds the action menu for one chemist by checking the user's permissions one at a time through
 * PermissionUtil. For each capability the user holds, it appends a MenuEntry pairing a label, an
 * icon and a navigation destination id with a Bundle that carries the chemist id. The list follows
 * the order of the checks: orders, invoices, order summary, payments, sub-segment management,
 * visits, then surveys. The method keeps no state between calls.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import app.enums.Permission;
import app.model.MenuEntry;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A factory to create menu list for a Chemist
 */
public class MenuItemFactory {
    /**
     * Returns an empty, non-null list when context is null, so callers can iterate without a null
     * check. Example: a user holding only VIEW_PAYMENT and CREATE_VISIT_FOR_CHEMIST gets two
     * entries, payment list then visit add.
     */
    public static List<MenuEntry> buildMenuItems(Context context, long chemistId) {
        List<MenuEntry> items = new ArrayList<>();
        if (context == null) return items;

        // DMS
        if (PermissionUtil.hasPermission(context, Permission.CREATE_ORDER_DMS)) {
            // Each entry gets its own new Bundle; sharing one Bundle object would let later puts
            // show up in earlier entries' arguments.
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.order_menu_add, R.drawable.ic_order_add, R.id.dest_dms_order_manage, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_ORDER)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.order_menu_add, R.drawable.ic_order_add, R.id.dest_order_manage, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_order_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER_DMS)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_dms_order_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_INVOICE_DMS)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.invoice_list, R.drawable.ic_invoice, R.id.dest_dms_invoice_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }

        // Either report permission is enough, and holding both still adds only one summary entry,
        // because the two checks are joined with || before a single add.
        if (PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT)
                || PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_ORDER_AMOUNT)
        ) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.order_summary, R.drawable.ic_order_list_new, R.id.dest_order_summary, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }

        // Payment
        if (PermissionUtil.hasPermission(context, Permission.CREATE_PAYMENT)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.menu_payment_add, R.drawable.ic_payment_add, R.id.dest_payment_manage, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.menu_payment_list, R.drawable.ic_payment_list_new, R.id.dest_payment_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }

        // DMS Payment
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENTS_BY_ORGANIZATION_USER)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.menu_payment_list, R.drawable.ic_payment_list_new, R.id.dest_dms_payment_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }

        // Either chemist-edit permission unlocks sub-segment management. This entry is built with
        // the MenuEntry constructor that takes a boolean instead of calling setEnabled, and its
        // Bundle carries only CHEMIST_ID, without TYPE.
        if (PermissionUtil.hasPermission(context, Permission.EDIT_CHEMIST) ||
                PermissionUtil.hasPermission(context, Permission.UPDATE_CHEMIST_GROUP_SUB_GROUP)
        ) {
            Bundle argument = new Bundle();
            argument.putLong("CHEMIST_ID", chemistId);
            items.add(new MenuEntry(R.string.menu_sub_segment_manage, R.drawable.baseline_group_work_24, true, R.id.dest_chemist_sub_segment_manage, argument));
        }


        // Visit
        if (PermissionUtil.hasPermission(context, Permission.CREATE_VISIT_FOR_CHEMIST)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            // Both visit entries add a visit_for argument alongside TYPE and CHEMIST_ID.
            argument.putInt("visit_for", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.menu_visit_add, R.drawable.ic_add_visit, R.id.dest_visit_manage, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putInt("visit_for", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }

        // Survey
        if (PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_SURVEY_ANSWER)) {
            Bundle argument = new Bundle();
            // The survey-add entry carries survey_for and CHEMIST_ID but no TYPE. It opens the
            // survey list destination, not the answer list used by the entry below.
            argument.putInt("survey_for", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.menu_survey_add, R.drawable.ic_visit_list, R.id.dest_survey_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
            Bundle argument = new Bundle();
            argument.putInt("TYPE", 1);
            argument.putInt("survey_for", 1);
            argument.putLong("CHEMIST_ID", chemistId);
            MenuEntry menuItem = new MenuEntry(R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, argument);
            menuItem.setEnabled(true);
            items.add(menuItem);
        }
        // A new ArrayList is built on every call, so callers may modify the returned list.
        return items;
    }
}
