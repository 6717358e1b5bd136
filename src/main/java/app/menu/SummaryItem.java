/*
 * Builds the menu of saved lists from the user's CREATE permissions: orders, doctor visits,
 * prescriptions, doctors, and one saved survey list per survey target. Entries are added in a
 * fixed order and each is enabled. A null context gives an empty list.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import app.enums.Permission;
import app.model.MenuEntry;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class SummaryItem {

    public static List<MenuEntry> buildSavedMenuItems(Context context) {
        List<MenuEntry> items = new ArrayList<>();

        if (context == null) return items;

        // DMS and regular orders share a title but open different destinations, so a user with
        // both permissions sees two entries with the same title.
        if (PermissionUtil.hasPermission(context, Permission.CREATE_ORDER_DMS)) {
            MenuEntry orderList =
                    new MenuEntry(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_dms_saved_order_list);
            orderList.setEnabled(true);
            items.add(orderList);
        }

        if (PermissionUtil.hasPermission(context, Permission.CREATE_ORDER)) {
            MenuEntry orderList =
                    new MenuEntry(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_saved_order_list);
            orderList.setEnabled(true);
            items.add(orderList);
        }

        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_VISIT)) {
            MenuEntry doctorVisitList =
                    new MenuEntry(
                            R.string.doctor_visit_list, R.drawable.ic_dcr_list_new, R.id.dest_saved_doctor_visit_list);
            doctorVisitList.setEnabled(true);
            items.add(doctorVisitList);
        }

        if (PermissionUtil.hasPermission(context, Permission.CREATE_PRESCRIPTION)) {
            MenuEntry prescriptionList =
                    new MenuEntry(
                            R.string.prescription_menu_list, R.drawable.ic_prescription_list, R.id.dest_saved_prescription_list);
            prescriptionList.setEnabled(true);
            items.add(prescriptionList);
        }

        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 5);
            MenuEntry doctorList =
                    new MenuEntry(
                            R.string.doctor_list,
                            R.drawable.ic_feature_doctor,
                            R.id.dest_doctor_list,
                            bundle);
            doctorList.setEnabled(true);
            items.add(doctorList);
        }

        // Counts the survey answer kinds the user may create. Above one, each saved survey entry
        // gets a title naming its target so they can be told apart. The count uses the same
        // CREATE permissions that the entries depend on.
        int surveyFor = 0;

        if (PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_SURVEY_ANSWER)) {
            surveyFor += 1;
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_SITE_SURVEY_ANSWER)) {
            surveyFor += 1;
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_SURVEY_ANSWER)) {
            surveyFor += 1;
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_TEAM_SURVEY_ANSWER)) {
            surveyFor += 1;
        }


        // All four survey entries open the same destination and differ only in survey_for: 1
        // customer, 2 site, 3 doctor, 4 team.
        if (PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_SURVEY_ANSWER)) {
            Bundle surveyBundle = new Bundle();
            surveyBundle.putInt(
                    "survey_for",
                    1);
            // Example: with the customer and doctor permissions surveyFor is 2, so the entries
            // read menu_survey_list_for_chemist and menu_survey_list_for_doctor; with only the
            // customer permission it is 1, and the single entry uses menu_survey_list.
            MenuEntry savedSurveyList =
                    new MenuEntry(
                            surveyFor > 1 ? R.string.menu_survey_list_for_chemist : R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            surveyBundle);
            savedSurveyList.setEnabled(true);
            items.add(savedSurveyList);
        }

        if (PermissionUtil.hasPermission(context, Permission.CREATE_SITE_SURVEY_ANSWER)) {
            Bundle surveyBundle = new Bundle();
            surveyBundle.putInt(
                    "survey_for",
                    2);
            MenuEntry savedSurveyList =
                    new MenuEntry(
                            surveyFor > 1 ? R.string.menu_survey_list_for_site : R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            surveyBundle);
            savedSurveyList.setEnabled(true);
            items.add(savedSurveyList);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_SURVEY_ANSWER)) {
            Bundle surveyBundle = new Bundle();
            surveyBundle.putInt(
                    "survey_for",
                    3);
            MenuEntry savedSurveyList =
                    new MenuEntry(
                            surveyFor > 1 ? R.string.menu_survey_list_for_doctor : R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            surveyBundle);
            savedSurveyList.setEnabled(true);
            items.add(savedSurveyList);
        }
        if (PermissionUtil.hasPermission(context, Permission.CREATE_TEAM_SURVEY_ANSWER)) {
            Bundle surveyBundle = new Bundle();
            surveyBundle.putInt(
                    "survey_for",
                    4);
            MenuEntry savedSurveyList =
                    new MenuEntry(
                            surveyFor > 1 ?
                                    R.string.menu_survey_list_for_employee :
                                    R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            surveyBundle);
            savedSurveyList.setEnabled(true);
            items.add(savedSurveyList);
        }
        return items;
    }
}
