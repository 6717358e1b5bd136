/*
 * Builds the action menu for one site, with each entry gated by a site permission. Every entry
 * carries either the site's id or the site object in its Bundle. A null context, a null site or a
 * site without an id yields an empty list.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.enums.Permission;
import app.entity.SiteEntity;
import app.model.MenuEntry;

/**
 * Site menu helper
 */
public class SiteMenuHelper {

    /**
     * build site menu according to security
     * @param context context
     * @param site site
     * @return site menu
     */
    public static List<MenuEntry> buildSiteMenu(Context context, SiteEntity site) {
        List<MenuEntry> menu = new ArrayList<>();
        if(context == null) return menu;
        // A null site is treated the same as a site whose id is null.
        Long siteId = site!= null ? site.getId() : null;
        // Returning here guarantees siteId is non-null when putLong unboxes it below.
        if(siteId == null) return menu;
        if(PermissionUtil.hasPermission(context, Permission.CREATE_VISIT_FOR_SITE)) {
            Bundle dcrBundle = new Bundle();
            dcrBundle.putInt("TYPE", 1);
            // The visit add and visit list entries share visit_for 2 and differ only in TYPE, 1
            // here against 6 in the list.
            dcrBundle.putInt("visit_for", 2);
            dcrBundle.putLong("site_id", siteId);
            MenuEntry allowApplyMenu = new MenuEntry(R.string.menu_visit_add, R.drawable.ic_add_visit, R.id.dest_visit_manage, dcrBundle);
            allowApplyMenu.setHighlighted(true);
            menu.add(allowApplyMenu);
        }
        if(PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
            Bundle dcrBundle = new Bundle();
            dcrBundle.putInt("TYPE", 6);
            dcrBundle.putInt("visit_for", 2);
            dcrBundle.putLong("site_id", siteId);
            MenuEntry allowApplyMenu = new MenuEntry(R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, dcrBundle);
            allowApplyMenu.setHighlighted(true);
            menu.add(allowApplyMenu);
        }
        if(PermissionUtil.hasPermission(context, Permission.UPDATE_SITE_LOCATION)) {
            Bundle bundle = new Bundle();
            // The location screen receives the whole site object rather than its id, so SiteEntity
            // must stay Serializable.
            bundle.putSerializable("site", site);
            MenuEntry updateLocationMenu = new MenuEntry(R.string.menu_site_update_location, R.drawable.ic_location, R.id.dest_site_update_location, bundle);
            menu.add(updateLocationMenu);
        }
        if(PermissionUtil.hasPermission(context, Permission.CREATE_SITE_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            // The survey add Bundle has no TYPE key, while the survey answer list below sets TYPE
            // 6. Both share survey_for 2 and the site id.
            bundle.putInt("survey_for", 2);
            bundle.putLong("site_id", siteId);
            MenuEntry surveyMenu = new MenuEntry(R.string.menu_survey_add, R.drawable.ic_visit, R.id.dest_survey_list, bundle);
            menu.add(surveyMenu);
        }
        if(PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 6);
            bundle.putInt("survey_for", 2);
            bundle.putLong("site_id", siteId);
            MenuEntry surveyMenu = new MenuEntry(R.string.menu_survey_list, R.drawable.ic_visit, R.id.dest_survey_answer_list, bundle);
            menu.add(surveyMenu);
        }
        return menu;
    }
}
