/*
 * Builds the report menu for the current user. Each report entry is appended in a fixed order when
 * the user holds at least one of its permissions, and a null context yields an empty list. Entries
 * carry a navigation destination; the two order reports also carry a Bundle of arguments.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.enums.Permission;
import app.model.MenuEntry;

public class ReportMenuHelper {

    /**
     * build report menu
     * @param context context
     * @return report menu according to permission
     */
    public static List<MenuEntry> buildReportMenu(Context context) {
        List<MenuEntry> menu = new ArrayList<>();
        if (context == null)
            return menu;
        // One entry covers both order-summary permissions: holding either one is enough. Its
        // Bundle carries TYPE 0 to the destination.
        if(PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST) || PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT)) {
            Bundle orderSummaryBundle = new Bundle();
            orderSummaryBundle.putInt("TYPE", 0);
            MenuEntry orderSummaryMenu = new MenuEntry(R.string.order, R.drawable.ic_order_list_new, R.id.dest_order_summary, orderSummaryBundle);
            orderSummaryMenu.setHighlighted(true);
            menu.add(orderSummaryMenu);
        }
        if(PermissionUtil.hasPermission(context, Permission.DOCTOR_ORDER_SUMMARY_REPORT) || PermissionUtil.hasPermission(context, Permission.REPORT_DOCTOR_ORDER_PRODUCT_SUMMARY)) {
            Bundle orderBundle = new Bundle();
            // The doctor order entry passes an empty Bundle rather than omitting it.
            MenuEntry ixteBex = new MenuEntry(R.string.doctor_order, R.drawable.ic_order_list_new, R.id.dest_doctor_order_summary, orderBundle);
            ixteBex.setHighlighted(true);
            menu.add(ixteBex);
        }
        // Either doctor-based or product-based visit summary permission shows this single entry.
        if(PermissionUtil.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_DOCTOR)|| PermissionUtil.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_PRODUCT)) {
            MenuEntry doctorVisit = new MenuEntry(R.string.doctor_visit, R.drawable.ic_dcr_list_new, R.id.dest_doctor_visit_summary);
            doctorVisit.setHighlighted(true);
            menu.add(doctorVisit);
        }
        if(PermissionUtil.hasPermission(context, Permission.REPORT_MARKET_RX_CALENDAR) || PermissionUtil.hasPermission(context, Permission.REPORT_PRODUCT_RX_CALENDAR)) {
            MenuEntry prescriptionMenuCallForCall = new MenuEntry(R.string.prescription, R.drawable.ic_prescription_list, R.id.dest_prescription_summary);
            prescriptionMenuCallForCall.setHighlighted(true);
            menu.add(prescriptionMenuCallForCall);
        }

        if(PermissionUtil.hasPermission(context, Permission.REPORT_MONTHLY_TA_DA_AND_MILEAGE_OF_USER)) {
            MenuEntry expenseReportMenu = new MenuEntry(R.string.menu_expense_claim_summary, R.drawable.ic_expense_claim_list, R.id.dest_expense_claim_summary);
            expenseReportMenu.setHighlighted(true);
            menu.add(expenseReportMenu);
        }
        // Attendance summary is the only entry in this menu that is not marked highlighted.
        if(PermissionUtil.hasPermission(context, Permission.REPORT_ATTENDANCE_SUMMARY_BY_MARKET)) {
            MenuEntry attendanceSummaryMenu = new MenuEntry(R.string.menu_attendance_summary, R.drawable.ic_attendance, R.id.dest_attendance_summary);
            menu.add(attendanceSummaryMenu);
        }
        return menu;
    }
}
