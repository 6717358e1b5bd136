/*
 * Builds the menu of actions on one employee's records: doctor visit plan, tour plan, team survey
 * entry and answers, and location tracking, each added only when its permission is held. Each
 * entry's bundle carries employeeId, under "FIELD_FORCE_ID" or "employee_id" depending on the
 * entry. A null context gives an empty list.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import app.enums.Permission;
import app.model.MenuEntry;
import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class SyvaNorMenuFactory {
    public static List<MenuEntry> buildSyvaNorMenu(Context context, Long employeeId) {
        List<MenuEntry> items = new ArrayList<>();
        if (context == null) return items;
        // View doctor visit plan
        if (PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN)
                || PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT_PLAN)) {
            Bundle dcrPlanBundle = new Bundle();
            dcrPlanBundle.putInt("TYPE", 2);
            // putLong unboxes employeeId, so a null id throws wherever an entry is added.
            dcrPlanBundle.putLong("FIELD_FORCE_ID", employeeId);
            items.add(
                    new MenuEntry(
                            R.string.menu_doctor_visit_plan,
                            R.drawable.ic_dcr_list,
                            R.id.dest_doctor_visit_plan,
                            dcrPlanBundle));
        }

        // View tour plan
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3)
                || PermissionUtil.hasPermission(context, Permission.APPROVE_TOUR_PLAN)) {
            // VIEW_TOUR_PLAN_V_3 or APPROVE_TOUR_PLAN opens the calendar screen. Because
            // APPROVE_TOUR_PLAN already matches here, the else branch is reached only through
            // VIEW_TOUR_PLAN and opens the list screen, so at most one tour plan entry is added.
            Bundle zaltaRoBundle = new Bundle();
            zaltaRoBundle.putInt("TYPE", 3);
            zaltaRoBundle.putLong("FIELD_FORCE_ID", employeeId);
            items.add(
                    new MenuEntry(
                            R.string.tour_plan,
                            R.drawable.ic_dcr_list,
                            R.id.dest_tour_plan_calendar,
                            zaltaRoBundle));
        } else if (PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN) || PermissionUtil.hasPermission(context, Permission.APPROVE_TOUR_PLAN)) {
            Bundle zaltaRoBundle = new Bundle();
            zaltaRoBundle.putInt("TYPE", 3);
            zaltaRoBundle.putLong("FIELD_FORCE_ID", employeeId);
            items.add(
                    new MenuEntry(
                            R.string.tour_plan,
                            R.drawable.ic_dcr_list,
                            R.id.dest_tour_plan,
                            zaltaRoBundle));
        }


        if (PermissionUtil.hasPermission(context, Permission.CREATE_TEAM_SURVEY_ANSWER)) {
            Bundle surveyBundle = new Bundle();
            // Survey target 4 is the team code, the same one the saved survey list uses.
            surveyBundle.putInt("survey_for", 4);
            surveyBundle.putLong("employee_id", employeeId);
            items.add(new MenuEntry(R.string.menu_survey_add, R.drawable.ic_visit, R.id.dest_survey_list, surveyBundle));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) {
            Bundle surveyAnswerBundle = new Bundle();
            surveyAnswerBundle.putInt(
                    "TYPE",
                    8);
            surveyAnswerBundle.putInt(
                    "survey_for",
                    4);
            surveyAnswerBundle.putLong(
                    "employee_id", employeeId);
            items.add(
                    new MenuEntry(
                            R.string.menu_survey_list,
                            R.drawable.ic_visit,
                            R.id.dest_survey_answer_list,
                            surveyAnswerBundle));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_LOCATION)) {
            Bundle trackingBundle = new Bundle();
            trackingBundle.putLong("FIELD_FORCE_ID", employeeId);
            // The current time is captured when the menu is built, not when the entry is tapped.
            trackingBundle.putSerializable(
                    "CALENDAR_KEY", java.util.Calendar.getInstance());
            // This entry names an activity class instead of a navigation destination.
            items.add(new MenuEntry(R.string.menu_tracking,
                    R.drawable.ic_tracking, TrackingMapActivity.class,
                    trackingBundle, true));
        }
        return items;
    }
}
