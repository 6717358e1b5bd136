/*
 * Builds the list of dashboard shortcut entries for approval work: one MenuEntry for each area the
 * current user may both view and approve. Every entry also requires UserPrefs.hasSubordinate, and
 * the doctor, chemist and attendance entries additionally need FeaturePermissions to enable their
 * UserRole. Each entry carries a title, an icon, a navigation destination id, a Bundle with an int
 * "TYPE", and a count key string. Visit and survey entries also carry "visit_for" or "survey_for".
 * The order of the if blocks is the order of the returned list.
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

public class DashboardMenuBuilder {

    public static List<MenuEntry> buildMenuItems(Context context) {

        List<MenuEntry> menuItems = new ArrayList<>();

        // A null context yields an empty list without any permission lookups.
        if (context == null) return menuItems;

        // Read once and ANDed into every entry's condition below, so when it is false the method
        // returns an empty list whatever permissions the user holds.
        boolean canGetSubordinateData =
                UserPrefs.hasSubordinate(context);


        // ---------------- DOCTOR APPROVAL ----------------
        if
        (
                FeaturePermissions.isFeatureEnabled(context, UserRole.DOCTOR)
                        &&
                        PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR)
                        &&
                        canGetSubordinateData
        ) {

            // The "TYPE" int travels to the destination through this Bundle. Values vary by entry:
            // 4 for doctor and attendance, 3 for chemist, 2 for weekend requests, and 5 for every
            // other entry.
            Bundle args = new Bundle();
            args.putInt("TYPE", 4);

            MenuEntry menuItem = new MenuEntry(
                    R.string.dashboard_menu_doctor,
                    R.drawable.ic_doctor_new,
                    R.id.dest_doctor_list,
                    args
            );

            // The count key "PendingDoctorCount" is attached together with an enabled badge. Most
            // later entries follow the same pattern with their own Pending...Count key.
            menuItem.setCountKey("PendingDoctorCount");
            menuItem.setBadgeEnabled(true);
            menuItems.add(menuItem);
        }


        // ---------------- CHEMIST APPROVAL ----------------
        if
        (
                FeaturePermissions.isFeatureEnabled(context, UserRole.CHEMIST)
                        &&
                        PermissionUtil.hasPermission(context, Permission.VIEW_CHEMIST)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_CHEMIST)
                        &&
                        canGetSubordinateData
        ) {
            // Same three-part gate as the doctor entry (feature enabled, view and approve
            // permissions, subordinate flag), with TYPE 3 and the customer list destination.
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);

            MenuEntry menuItem = new MenuEntry(
                    R.string.dashboard_menu_customer,
                    R.drawable.ic_chemist,
                    R.id.dest_customer_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingChemistCount");
            menuItems.add(menuItem);
        }


        // ---------------- ATTENDANCE REPORT ----------------
        if
        (
                FeaturePermissions.isFeatureEnabled(context, UserRole.USER_ATTENDANCE)
                        &&
                        PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_ATTENDANCE)
                        &&
                        canGetSubordinateData
        ) {
            // Attendance reuses TYPE 4, the same value as the doctor entry, but goes to the
            // monthly attendance report destination.
            Bundle args = new Bundle();
            args.putInt("TYPE", 4);

            MenuEntry menuItem = new MenuEntry(
                    R.string.report_menu_attendance,
                    R.drawable.ic_team_attendance_list,
                    R.id.dest_attendance_monthly_report,
                    args
            );

            // This entry sets a count key but, unlike every other entry here, never calls
            // setBadgeEnabled.
            menuItem.setCountKey("PendingAttendanceCount");
            menuItems.add(menuItem);
        }


        // ---------------- ORDER ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_ORDER)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_ORDER)
                        &&
                        canGetSubordinateData
        ) {
            // From here on no FeaturePermissions check is made. An entry appears when the user
            // holds both the VIEW_ and APPROVE_ permission of its area and has subordinate data.
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_order,
                    R.drawable.ic_order_list_new,
                    R.id.dest_order_list,
                    args
            );

            // Each remaining entry sets its badge before or after its count key; the order of
            // these two calls varies between blocks and has no effect on the entry built.
            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingOrderCount");
            menuItems.add(menuItem);
        }


        // ---------------- DOCTOR VISIT ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT)
                        &&
                        canGetSubordinateData
        ) {
            // Doctor visits go to dest_doctor_visit_list with count key "PendingDCRCount" rather
            // than a key named after the menu title.
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_dcr,
                    R.drawable.ic_dcr_list_new,
                    R.id.dest_doctor_visit_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingDCRCount");
            menuItems.add(menuItem);
        }


        // ---------------- PRESCRIPTION ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_PRESCRIPTION)
                        &&
                        canGetSubordinateData
        ) {
            // Prescription entry, with TYPE 5, the prescription list destination and count key
            // "PendingRxCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_prescription,
                    R.drawable.ic_prescription_list,
                    R.id.dest_prescription_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingRxCount");
            menuItems.add(menuItem);
        }


        // ---------------- SEEN RX ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_SEEN_RX)
                        &&
                        canGetSubordinateData
        ) {
            // Seen Rx uses the ic_dcr_list icon and its own dest_seen_rx_list destination; its
            // count key is "PendingSynoRioCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_seen_rx,
                    R.drawable.ic_dcr_list,
                    R.id.dest_seen_rx_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingSynoRioCount");
            menuItems.add(menuItem);
        }


        // ---------------- LEAVE ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_LEAVE)
                        &&
                        canGetSubordinateData
        ) {
            // Leave entry, with TYPE 5 and count key "PendingUserLeaveCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_leave,
                    R.drawable.ic_leave_list,
                    R.id.dest_leave_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingUserLeaveCount");
            menuItems.add(menuItem);
        }


        // ---------------- WEEKEND ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_WEEKEND_REQUEST)
                        &&
                        canGetSubordinateData
        ) {
            // Weekend requests are the only entry that passes TYPE 2.
            Bundle args = new Bundle();
            args.putInt("TYPE", 2);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_weekend,
                    R.drawable.ic_leave,
                    R.id.dest_weekend_request_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingWeekendRequestCount");
            menuItems.add(menuItem);
        }


        // ---------------- PAYMENT ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_PAYMENT)
                        &&
                        canGetSubordinateData
        ) {
            // Payment entry, with TYPE 5 and count key "PendingPaymentCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_payment,
                    R.drawable.ic_payment_list_new,
                    R.id.dest_payment_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingPaymentCount");
            menuItems.add(menuItem);
        }


        // ---------------- TA DA ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_TA_DA_CLAIM)
                        &&
                        canGetSubordinateData
        ) {
            // TA/DA claim entry, with count key "PendingPelreRaCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_ta_da,
                    R.drawable.ic_ta_da_list,
                    R.id.dest_ta_da_claim_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingPelreRaCount");
            menuItems.add(menuItem);
        }


        // ---------------- MILEAGE ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_MILEAGE_CLAIM)
                        &&
                        canGetSubordinateData
        ) {
            // Mileage claim entry, with count key "PendingSyveZaCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_mileage_claim,
                    R.drawable.ic_mileage_claim_list,
                    R.id.dest_mileage_claim_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingSyveZaCount");
            menuItems.add(menuItem);
        }


        // ---------------- EXPENSE ----------------
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_EXPENSE_CLAIM)
                        &&
                        canGetSubordinateData
        ) {
            // Expense claim entry, with count key "PendingExpenseClaimCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);

            MenuEntry menuItem = new MenuEntry(
                    R.string.to_do_expense_claim,
                    R.drawable.ic_expense_claim_list,
                    R.id.dest_expense_claim_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingExpenseClaimCount");
            menuItems.add(menuItem);
        }


        // ---------------- VISIT FOR CHEMIST / SITE ----------------
        int countVisit = 0;

        // countVisit counts view permissions only, not approve permissions or the subordinate
        // flag, so it can reach 2 even when just one visit entry is added. Example: the user can
        // view both visit kinds but approve only chemist visits, so one entry is added and it gets
        // the specific chemist title instead of the generic one.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST))
            countVisit++;

        if (PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE))
            countVisit++;


        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_CHEMIST)
                        &&
                        canGetSubordinateData
        ) {
            // Both visit entries share dest_visit_list and the ic_visit_list icon; "visit_for" (1
            // for chemist, 2 for site) is what tells the destination which kind to list.
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);
            args.putInt("visit_for", 1);

            // A specific title is used only when both visit view permissions are held (countVisit
            // is 2); with one, the generic to_do_visit title is enough.
            MenuEntry menuItem = new MenuEntry(
                    (countVisit > 1)
                            ? R.string.to_do_visit_chemist
                            : R.string.to_do_visit,
                    R.drawable.ic_visit_list,
                    R.id.dest_visit_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingChemistVisitCount");
            menuItems.add(menuItem);
        }


        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_SITE)
                        &&
                        canGetSubordinateData
        ) {
            // Site visits pass visit_for 2 and use count key "PendingSiteVisitCount", keeping
            // their badge separate from chemist visits.
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);
            args.putInt("visit_for", 2);

            MenuEntry menuItem = new MenuEntry(
                    (countVisit > 1)
                            ? R.string.to_do_visit_site
                            : R.string.to_do_visit,
                    R.drawable.ic_visit_list,
                    R.id.dest_visit_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingSiteVisitCount");
            menuItems.add(menuItem);
        }


        // ---------------- SURVEY ----------------
        int countSurvey = 0;

        // countSurvey counts the four survey-answer view permissions, 0 to 4, and only decides
        // whether titles below are specific or generic.
        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)
        )
            countSurvey++;

        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)
        )
            countSurvey++;

        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)
        )
            countSurvey++;

        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)
        )
            countSurvey++;


        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_CUSTOMER_SURVEY_ANSWER)
                        &&
                        canGetSubordinateData
        ) {
            // The four survey entries all go to dest_survey_answer_list with the ic_visit icon;
            // "survey_for" 1 to 4 (chemist, site, doctor, team) selects which answers are shown.
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);
            args.putInt("survey_for", 1);

            // With more than one survey view permission, each entry gets a specific title so that
            // entries sharing a destination stay distinguishable. For example, with view
            // permission for customer and doctor answers, countSurvey is 2 and the titles are
            // chemist survey and doctor survey.
            MenuEntry menuItem = new MenuEntry(
                    (countSurvey > 1)
                            ? R.string.to_do_chemist_survey
                            : R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingChemistSurveyCount");
            menuItems.add(menuItem);
        }


        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_SITE_SURVEY_ANSWER)
                        &&
                        canGetSubordinateData
        ) {
            // Site survey answers pass survey_for 2 and use count key "PendingSiteSurveyCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);
            args.putInt("survey_for", 2);

            MenuEntry menuItem = new MenuEntry(
                    (countSurvey > 1)
                            ? R.string.to_do_survey_site
                            : R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingSiteSurveyCount");
            menuItems.add(menuItem);
        }


        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_SURVEY_ANSWER)
                        &&
                        canGetSubordinateData
        ) {
            // Doctor survey answers pass survey_for 3 and use count key
            // "PendingDoctorSurveyCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);
            args.putInt("survey_for", 3);

            MenuEntry menuItem = new MenuEntry(
                    (countSurvey > 1)
                            ? R.string.to_do_doctor_survey
                            : R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingDoctorSurveyCount");
            menuItems.add(menuItem);
        }


        if
        (
                PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)
                        &&
                        PermissionUtil.hasPermission(context, Permission.APPROVE_TEAM_SURVEY_ANSWER)
                        &&
                        canGetSubordinateData
        ) {
            // Team survey answers pass survey_for 4 and use count key
            // "PendingEmployeeSurveyCount".
            Bundle args = new Bundle();
            args.putInt("TYPE", 5);
            args.putInt("survey_for", 4);

            MenuEntry menuItem = new MenuEntry(
                    (countSurvey > 1)
                            ? R.string.to_do_employee_survey
                            : R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    args
            );

            menuItem.setBadgeEnabled(true);
            menuItem.setCountKey("PendingEmployeeSurveyCount");
            menuItems.add(menuItem);
        }

        // The returned list may be empty; it is a new list on every call, so callers can modify it
        // freely.
        return menuItems;
    }
}
