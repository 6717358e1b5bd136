/*
 * Builds the ordered list of menu entries shown to the signed-in user. Each entry depends on
 * permission flags read through PermissionUtil, and team entries also depend on whether UserPrefs
 * reports subordinates; the attendance entries additionally need the FeaturePermissions switch.
 * Each block checks its conditions, optionally fills a Bundle of int extras such as TYPE,
 * visit_for or survey_for, builds a MenuEntry aimed at a navigation destination id and appends it,
 * so the order of the blocks is the order of the result. Nothing is cached: every call rereads the
 * flags and returns a new list. The Visit and Survey blocks first count the permissions granted so
 * that their labels can tell several entries apart.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.enums.Permission;
import app.enums.UserRole;
import app.model.MenuEntry;

public class MenuBuilder {

    /**
     * Returns entries in a fixed sequence: attendance, orders, invoice, payments, doctor visits,
     * prescriptions, Seen Rx, leave and weekend, payments again, stock, sample stock, claims,
     * visits, surveys, then the invoice and due report. Moving a block moves its entries in the
     * result. Many features add a plain entry when the permission is granted and a second, team
     * entry when the user also has subordinates. A user holding none of the checked permissions
     * gets an empty list.
     */
    public static List<MenuEntry> buildMenuItems(Context context) {
        List<MenuEntry> menuItemList = new ArrayList<>();
        // A null context returns the empty list at once instead of reaching the permission reads,
        // which would also answer false for null.
        if (context == null) return menuItemList;
        // Computed once and reused by every team block below, so the subordinate lookup runs a
        // single time per build; when it is false, no team entry is added whatever permissions are
        // held.
        boolean isTeamLeader = UserPrefs.hasSubordinate(context);

        // The own attendance entry needs both the USER_ATTENDANCE feature switch and the
        // VIEW_ATTENDANCE permission; if either is missing, the entry is not added.
        if (FeaturePermissions.isFeatureEnabled(context, UserRole.USER_ATTENDANCE) && PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);

            menuItemList.add(new MenuEntry(R.string.report_menu_attendance, R.drawable.ic_attendance_list, R.id.dest_attendance_monthly_report, extras));
        }
        // Team attendance repeats both attendance checks and also requires subordinates, so it
        // never appears without the own attendance entry before it.
        if (FeaturePermissions.isFeatureEnabled(context, UserRole.USER_ATTENDANCE) && PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE) && isTeamLeader) {
            Bundle extras = new Bundle();
            // Both attendance entries go to dest_attendance_monthly_report and differ only in
            // label, icon and this TYPE value, 3 here against 2 for the own entry.
            extras.putInt("TYPE", 3);

            menuItemList.add(new MenuEntry(R.string.report_menu_team_attendance, R.drawable.ic_team_attendance_list, R.id.dest_attendance_monthly_report, extras));
        }
        //==================================================================
        //                       Order
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER)) {
            // The own order list passes TYPE 2, and the team order list at the same
            // dest_order_list passes TYPE 4, so one destination receives the value that tells the
            // two apart.
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            // Uses the MenuEntry constructor overload that takes a boolean argument; most blocks
            // below call setHighlighted(true) after construction instead.
            menuItemList.add(new MenuEntry(R.string.order_menu_list, R.drawable.ic_order_list_new, true, R.id.dest_order_list, extras));
        }
        //---------------------Order for DMS--------------------------------
        if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER_DMS)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            // Reuses the order_menu_list label but targets dest_dms_order_list, so a user granted
            // both VIEW_ORDER and VIEW_ORDER_DMS sees two entries with the same text leading to
            // different screens.
            MenuEntry menuItem = new MenuEntry(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_dms_order_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //---------------------Doctor Order---------------------------------
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_ORDER)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            // Doctor orders have their own label and destination but pass the same TYPE 2 and the
            // same icon as the own order list.
            MenuEntry menuItem = new MenuEntry(R.string.doctor_order_menu_list, R.drawable.ic_order_list_new, R.id.dest_doctor_order_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        // Team orders need only VIEW_ORDER plus subordinates, with no separate team permission, so
        // a team leader holding VIEW_ORDER gets both the own and the team order entries.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_ORDER) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.order_menu_team_list, R.drawable.ic_order_list_new, R.id.dest_order_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Invoice
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_INVOICE_DMS)) {
            // Built with the three-argument constructor, so no extras Bundle is supplied for this
            // entry.
            MenuEntry menuItem = new MenuEntry(R.string.invoice_list, R.drawable.ic_invoice, R.id.dest_dms_invoice_list);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Payment
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENTS_BY_ORGANIZATION_USER)) {
            // Also built without extras; this entry shares the menu_payment_list label with the
            // VIEW_PAYMENT block further down, which targets dest_payment_list instead of
            // dest_dms_payment_list.
            MenuEntry menuItem = new MenuEntry(R.string.menu_payment_list, R.drawable.ic_payment_list_new, R.id.dest_dms_payment_list);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       DCR
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)) {
            // The own doctor visit entry passes no extras, while its team counterpart below passes
            // TYPE 4 to the same dest_doctor_visit_list.
            menuItemList.add(new MenuEntry(R.string.doctor_visit_list, R.drawable.ic_dcr_list_new, true, R.id.dest_doctor_visit_list));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.doctor_visit_team_list, R.drawable.ic_dcr_list_new, R.id.dest_doctor_visit_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Prescription
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            // Prescriptions follow the doctor visit pattern: the own entry has no extras, and the
            // team entry adds TYPE 4 on the same dest_prescription_list.
            menuItemList.add(new MenuEntry(R.string.prescription_menu_list, R.drawable.ic_prescription_list, true, R.id.dest_prescription_list));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.prescription_menu_team_list, R.drawable.ic_prescription_list, R.id.dest_prescription_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Seen Rx
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX)) {
            // Seen Rx uses the common pairing: TYPE 2 for the own list and TYPE 4 for the team
            // list, both at dest_seen_rx_list and both highlighted.
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);

            MenuEntry menuItem = new MenuEntry(R.string.menu_seen_rx_list, R.drawable.ic_dcr_list_new, R.id.dest_seen_rx_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);

            MenuEntry menuItem = new MenuEntry(R.string.menu_team_seen_rx_list, R.drawable.ic_dcr_list_new, R.id.dest_seen_rx_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Leave
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE)) {
            // Leave uses the same TYPE 2 and TYPE 4 pairing on dest_leave_list.
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            MenuEntry menuItem = new MenuEntry(R.string.leave_list, R.drawable.ic_leave_list, R.id.dest_leave_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.leave_list_team, R.drawable.ic_leave_list, R.id.dest_leave_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        // Weekend requests have only a team entry, gated on VIEW_WEEKEND_REQUEST plus
        // subordinates, and pass TYPE 1, a value no other block in this method uses.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 1);

            MenuEntry menuItem = new MenuEntry(R.string.menu_team_weekend, R.drawable.ic_leave_list, R.id.dest_weekend_request_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Payment
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT)) {
            // This second payment block is gated on VIEW_PAYMENT instead of
            // VIEW_PAYMENTS_BY_ORGANIZATION_USER, so a user holding both permissions gets two
            // entries labelled menu_payment_list, each with a different destination.
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            MenuEntry menuItem = new MenuEntry(R.string.menu_payment_list, R.drawable.ic_payment_list_new, R.id.dest_payment_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.menu_team_payment_list, R.drawable.ic_payment_list_new, R.id.dest_payment_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Stock
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_STOCK)) {
            // Stock, sample stock and sample stock usage each add a single entry with no extras
            // and no team variant, all sharing ic_stock.
            menuItemList.add(new MenuEntry(R.string.menu_stock, R.drawable.ic_stock, true, R.id.dest_stock_list));
        }

        //==================================================================
        //                       Product Sample Stock
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SAMPLE_STOCK)) {
            menuItemList.add(new MenuEntry(R.string.menu_sample_stock, R.drawable.ic_stock, true, R.id.dest_sample_stock_list));
        }

        //==================================================================
        //                       Sample Stock Usage Report
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.SAMPLE_STOCK_USAGE_REPORT)) {
            menuItemList.add(new MenuEntry(R.string.menu_sample_stock_usage, R.drawable.ic_stock, true, R.id.dest_sample_stock_usage_report));
        }


        //==================================================================
        //                       Ta-da Claim
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM)) {
            // The TA-DA, mileage and expense claim types each add an own entry with TYPE 2 and,
            // for team leaders, a team entry with TYPE 4 on the same destination.
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            MenuEntry menuItem = new MenuEntry(R.string.menu_ta_da_claim_list, R.drawable.ic_ta_da_list, R.id.dest_ta_da_claim_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.menu_team_ta_da_claim_list, R.drawable.ic_ta_da_list, R.id.dest_ta_da_claim_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Mileage Claim
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM)) {
            // The mileage claim pair keeps the TYPE 2 and TYPE 4 split on dest_mileage_claim_list.
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            MenuEntry menuItem = new MenuEntry(R.string.menu_mileage_claim_list, R.drawable.ic_mileage_claim_list, R.id.dest_mileage_claim_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.menu_team_mileage_claim_list, R.drawable.ic_mileage_claim_list, R.id.dest_mileage_claim_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Expense Claim
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)) {
            // The expense claim pair keeps the TYPE 2 and TYPE 4 split on dest_expense_claim_list.
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            MenuEntry menuItem = new MenuEntry(R.string.menu_expense_claim_list, R.drawable.ic_expense_claim_list, R.id.dest_expense_claim_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            MenuEntry menuItem = new MenuEntry(R.string.menu_team_expense_claim_list, R.drawable.ic_expense_claim_list, R.id.dest_expense_claim_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Visit
        //==================================================================
        int edvCount = 0;
        // edvForChemist and edvForSite are the visit_for values sent to dest_visit_list, and
        // edvCount holds how many of the two visit permissions are granted, from 0 to 2.
        int edvForChemist = 1;
        int edvForSite = 2;
        // Counting finishes before any visit entry is built, because every visit label depends on
        // the final count.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) edvCount++;
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) edvCount++;
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            extras.putInt("visit_for", edvForChemist);
            // With both permissions edvCount is 2, so this entry gets menu_visit_list_for_chemist
            // and the site entry gets menu_visit_list_for_site. With the chemist permission alone
            // edvCount is 1, and the generic menu_visit_list is used because there is nothing to
            // tell apart.
            MenuEntry menuItem = new MenuEntry(edvCount > 1 ? R.string.menu_visit_list_for_chemist : R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            extras.putInt("visit_for", edvForChemist);
            // Team labels follow the same count rule; the team entry carries TYPE 4 and the same
            // visit_for value as the own entry.
            MenuEntry menuItem = new MenuEntry(edvCount > 1 ? R.string.menu_team_visit_list_for_chemist : R.string.menu_team_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            extras.putInt("visit_for", edvForSite);
            // The site entry passes visit_for 2 to the same dest_visit_list, so only that extra
            // and the label distinguish it from the chemist entry.
            MenuEntry menuItem = new MenuEntry(edvCount > 1 ? R.string.menu_visit_list_for_site : R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            extras.putInt("visit_for", edvForSite);
            MenuEntry menuItem = new MenuEntry(edvCount > 1 ? R.string.menu_team_visit_list_for_site : R.string.menu_team_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Survey
        //==================================================================
        int esCount = 0;
        // The four survey targets are numbered 1 to 4 in survey_for. esCount holds how many of the
        // four survey-answer permissions are granted, from 0 to 4, and decides, as in the visit
        // block, whether labels name their target.
        int esForCustomer = 1;
        int esForSite = 2;
        int esForDoctor = 3;
        int esForEmployee = 4;
        // All four checks run before any survey entry is built. Example: the customer and doctor
        // permissions alone give esCount 2, so the own entries get menu_survey_list_for_chemist
        // and menu_survey_list_for_doctor; the doctor permission alone gives 1 and the generic
        // menu_survey_list.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER))
            esCount++;
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) esCount++;
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) esCount++;
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) esCount++;
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            extras.putInt("survey_for", esForCustomer);
            // The customer target, survey_for 1, uses the _for_chemist label strings when more
            // than one survey permission is granted.
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_survey_list_for_chemist : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            extras.putInt("survey_for", esForCustomer);
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_team_survey_list_for_chemist : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            extras.putInt("survey_for", esForSite);
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_survey_list_for_site : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            extras.putInt("survey_for", esForSite);
            // Every survey entry targets dest_survey_answer_list, so survey_for and TYPE are the
            // only extras that separate the eight possible entries.
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_team_survey_list_for_site : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            extras.putInt("survey_for", esForDoctor);
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_survey_list_for_doctor : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            extras.putInt("survey_for", esForDoctor);
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_team_survey_list_for_doctor : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        // VIEW_TEAM_SURVEY_ANSWER adds an entry with TYPE 2 and survey_for 4, plus a TYPE 4 entry
        // when the user has subordinates, and it counts toward esCount like the other three.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 2);
            extras.putInt("survey_for", esForEmployee);
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_survey_list_for_employee : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER) && isTeamLeader) {
            Bundle extras = new Bundle();
            extras.putInt("TYPE", 4);
            extras.putInt("survey_for", esForEmployee);
            MenuEntry menuItem = new MenuEntry(esCount > 1 ? R.string.menu_team_survey_list_for_employee : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, extras);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        //==================================================================
        //                       Invoice and Due
        //==================================================================
        if (PermissionUtil.hasPermission(context, Permission.USER_WISE_INVOICE_AND_DUE_REPORT)) {
            // The invoice and due report is always the last entry when present, with no extras and
            // no team variant.
            MenuEntry menuItem = new MenuEntry(R.string.menu_invoice_and_due_report, R.drawable.ic_invoice, R.id.dest_invoice_and_due_report);
            menuItem.setHighlighted(true);
            menuItemList.add(menuItem);
        }

        // The list is created fresh on each call, so a caller can change it without affecting
        // later builds.
        return menuItemList;
    }
}
