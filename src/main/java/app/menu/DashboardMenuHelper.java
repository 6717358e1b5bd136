/*
 * Builds the dashboard menu for the signed-in user from values already kept in preferences. Each
 * entry is appended in a fixed order, and only when its module flag (FeaturePermissions), its
 * permission (PermissionUtil) or the stored has-subordinate flag allows it. Targets, profile info
 * and settings are added for any non-null context. Entries point at a navigation destination id,
 * sometimes with a Bundle of arguments, or in one case at an activity class. The flags it reads
 * are written by UserPrefs.saveUserSession, so the result reflects whichever session was saved
 * last.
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
import com.dalveno.generic.ui.tracking.SyvaNorCurrentLocationMapActivity;

public class DashboardMenuHelper {

    /**
     * Returns a new mutable list on every call; the order of the add calls below is the order of
     * the returned entries.
     */
    public static List<MenuEntry> buildDashboardMenu(
            Context context) {
        List<MenuEntry> menu = new ArrayList<>();
        // A null context yields an empty list before any preference lookup is made.
        if (context == null) return menu;
        // Read once and reused by the pending, field force and team location entries.
        boolean hasSubordinate = UserPrefs.hasSubordinate(context);
        // feature: Sites
        if (FeaturePermissions.isFeatureEnabled(context, UserRole.SITE)
                && PermissionUtil.hasPermission(context, Permission.VIEW_SITE)) {
            // Sites need both the SITE module flag and the VIEW_SITE permission.
            MenuEntry dashboardSiteListMenu = new MenuEntry(R.string.dashboard_menu_site, R.drawable.ic_site, R.id.dest_site_list);
            menu.add(dashboardSiteListMenu);
        }
        // feature: targets
        MenuEntry targetMenu = new MenuEntry(R.string.navigation_target,  R.drawable.ic_target, R.id.dest_target);
        // Targets are added for every non-null context, with no check.
        menu.add(targetMenu);
        // feature: pending
        if (hasSubordinate) {
            MenuEntry pendingMenu = new MenuEntry(R.string.common_pending, R.drawable.ic_pending, R.id.dest_pending);
            menu.add(pendingMenu);
        }
        //feature: prescription
        if (FeaturePermissions.isFeatureEnabled(context, UserRole.PRESCRIPTION)) {
            // Prescription is gated on the module flag only, with no permission check.
            menu.add(new MenuEntry(R.string.prescription_title, R.drawable.ic_prescription_list, true, R.id.dest_prescription_option));
        }
        // Seen Rx
        if(PermissionUtil.hasPermission(context, Permission.CREATE_SEEN_RX)) {
            Bundle addBundle = new Bundle();
            // The Bundle travels with the entry to its destination; the training entry below uses
            // the same TYPE value of 3.
            addBundle.putInt("TYPE", 3);
            MenuEntry addDcrMenu = new MenuEntry(R.string.menu_seen_rx, R.drawable.ic_dcr_add, R.id.dest_seen_rx_add, addBundle);
            addDcrMenu.setHighlighted(true);
            menu.add(addDcrMenu);
        }
        // Visit plan:
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN)) {
            MenuEntry doctorVisitPlanMenu = new MenuEntry(R.string.menu_doctor_visit_plan,R.drawable.ic_feature_doctor, true, R.id.dest_doctor_visit_plan);
            menu.add(doctorVisitPlanMenu);
        }
        // feature: tour plan :- Calendar View Module.
        if(PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3)) {
            // The V_3 permission wins: a user holding both tour plan permissions gets only the
            // calendar destination, so at most one tour plan entry is added.
            MenuEntry zaltaRoMenuCallForCall = new MenuEntry(R.string.tour_plan, R.drawable.ic_tour_plan_new, true, R.id.dest_tour_plan_calendar);
            menu.add(zaltaRoMenuCallForCall);
        } else if (PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN)) {
            MenuEntry zaltaRoMenuDateNature = new MenuEntry(R.string.tour_plan,   R.drawable.ic_tour_plan_new,true, R.id.dest_tour_plan);
            menu.add(zaltaRoMenuDateNature);
        }
        // feature: campaign
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CAMPAIGN)) {
            MenuEntry campaignMenu = new MenuEntry(R.string.menu_campaign, R.drawable.ic_campaign, true, R.id.dest_campaign_list);
            menu.add(campaignMenu);
        }
        // feature: leave/weekend
        if (PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE) || PermissionUtil.hasPermission(context, Permission.REQUEST_LEAVE)) {
            // Either viewing or requesting leave is enough to show the leave list.
            Bundle dcrBundle = new Bundle();
            dcrBundle.putInt("TYPE", 1);
            MenuEntry leaveMenu = new MenuEntry(R.string.dashboard_menu_leave, R.drawable.ic_leave_new,R.id.dest_leave_list, dcrBundle);
            leaveMenu.setHighlighted(true);
            menu.add(leaveMenu);
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST)) {
            // Weekend requests reuse the leave icon but open their own destination, with no
            // Bundle.
            MenuEntry leaveMenu = new MenuEntry(R.string.menu_weekend, R.drawable.ic_leave_new, R.id.dest_weekend_request_list);
            leaveMenu.setHighlighted(true);
            menu.add(leaveMenu);
        }
        if(PermissionUtil.hasPermission(context, Permission.CLAIM_TA_DA_BY_TOUR_PLAN)) {
            MenuEntry pelreRaMenu = new MenuEntry(R.string.dashboard_menu_ta_da, R.drawable.ic_ta_da_new_design,true, R.id.dest_ta_da_claim);
            menu.add(pelreRaMenu);
        }
        // feature: create mileage claim
        if (PermissionUtil.hasPermission(context, Permission.CREATE_MILEAGE_CLAIM)) {
            MenuEntry syveZaMenuCallForCall = new MenuEntry(R.string.dashboard_menu_mileage_claim, R.drawable.ic_mileage_claim,true, R.id.dest_mileage_claim_add);
            menu.add(syveZaMenuCallForCall);
        }
        // feature: other expense claim
        if (PermissionUtil.hasPermission(context, Permission.CREATE_EXPENSE_CLAIM)) {
            MenuEntry expenseClaimMenuCallForCall = new MenuEntry(R.string.dashboard_menu_expense_claim, R.drawable.ic_expense_claim_new_design,true, R.id.dest_expense_claim_manage);
            menu.add(expenseClaimMenuCallForCall);
        }
        // feature: markets
        if (PermissionUtil.hasPermission(context, Permission.VIEW_MARKET)) {
            MenuEntry marketViewMenuCallForCall = new MenuEntry(R.string.menu_market, R.drawable.ic_market_new,true, R.id.dest_market_list);
            menu.add(marketViewMenuCallForCall);
        }
        // feature: notices
        if (PermissionUtil.hasPermission(context, Permission.VIEW_NOTICE)) {
            MenuEntry noticeMenuCallForCall = new MenuEntry(R.string.menu_notice, R.drawable.ic_notice_new,true, R.id.dest_notice_list);
            menu.add(noticeMenuCallForCall);
        }
        // feature: training
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TRAINING)) {
            Bundle trainingBundle = new Bundle();
            trainingBundle.putInt("TYPE", 3);
            MenuEntry trainingMenu = new MenuEntry(R.string.menu_training, R.drawable.ic_training_new, R.id.dest_training_list, trainingBundle);
            trainingMenu.setHighlighted(true);
            menu.add(trainingMenu);
        }
        // feature: exam
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXAM)) {
            Bundle examBundle = new Bundle();
            // The exam list receives the stored user id, which is -1 when no id has been saved.
            examBundle.putLong("employee_id", UserPrefs.getUserId(context));
            MenuEntry examMenu = new MenuEntry(R.string.menu_exam, R.drawable.ic_training_new, R.id.dest_exam_list, examBundle);
            examMenu.setHighlighted(true);
            menu.add(examMenu);
        }

        // permission: participate in exam
        if (PermissionUtil.hasPermission(context, Permission.PARTICIPATE_IN_EXAM)) {
            // A user with both VIEW_EXAM and PARTICIPATE_IN_EXAM gets two entries with the same
            // exam label, each pointing at a different destination.
            MenuEntry examListMenu = new MenuEntry(R.string.menu_exam, R.drawable.ic_dcr_list_new, R.id.dest_exam_list_v2);
            examListMenu.setHighlighted(true);
            menu.add(examListMenu);
        }
        // feature: exam answer
        if (PermissionUtil.hasPermission(context, Permission.VIEW_EXAM_ANSWER)) {
            Bundle examAnswerBundle = new Bundle();
            // Like the exam list, the answer list receives the stored user id, or -1 when none is
            // saved.
            examAnswerBundle.putLong("employee_id", UserPrefs.getUserId(context));
            MenuEntry examAnswerMenu = new MenuEntry(R.string.menu_answer, R.drawable.ic_training_new, R.id.dest_exam_answer_list, examAnswerBundle);
            examAnswerMenu.setHighlighted(true);
            menu.add(examAnswerMenu);
        }

        if (hasSubordinate) {
            MenuEntry teamListMenu = new MenuEntry(R.string.menu_field_force, R.drawable.ic_team,true, R.id.dest_field_force_list);
            menu.add(teamListMenu);
        }
        // The team's current locations, an activity like the member's tracking map.
        if (hasSubordinate && PermissionUtil.hasPermission(context, Permission.VIEW_LOCATION)) {
            // This entry opens an activity class instead of a destination id, and it needs both
            // subordinates and VIEW_LOCATION.
            menu.add(new MenuEntry(R.string.menu_team_location, R.drawable.ic_tracking,
                    SyvaNorCurrentLocationMapActivity.class, null, true));
        }
        // feature: institute
        if (PermissionUtil.hasPermission(context, Permission.VIEW_INSTITUTE)) {
            MenuEntry instituteListMenu = new MenuEntry(R.string.menu_institute_list, R.drawable.ic_institute, R.id.dest_institute_list);
            instituteListMenu.setHighlighted(true);
            menu.add(instituteListMenu);
        }
        // Profile info and settings are added without checks and close the list, so for a non-null
        // context the list is never empty.
        MenuEntry infoMenuCallForCall = new MenuEntry(R.string.dashboard_menu_profile_info, R.drawable.ic_profile_new,true, R.id.dest_profile_info);
        menu.add(infoMenuCallForCall);
        MenuEntry settingsMenuCallForCall = new MenuEntry(R.string.dashboard_menu_settings, R.drawable.ic_settings_new_design,true, R.id.dest_settings);
        menu.add(settingsMenuCallForCall);
        return menu;
    }
}
