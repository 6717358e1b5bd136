package com.dalveno.generic;

import android.app.Activity;
import android.view.View;

import com.dalveno.seliconPlus.dblPharma.R;

import java.time.Duration;


/**
 * Steps shared by the prescription, seen-Rx, IxteBex, survey and exam tests: the bottom
 * navigation's "More" tab (its label is hidden while another tab is selected) and a menu entry
 * of its Menu, Lists or Reports tab.
 */
final class MoreMenuSteps {

    private MoreMenuSteps() {
    }

    /** Opens the "More" tab, then its tab (Menu, Lists, Reports) and clicks the entry there. */
    static void open(Activity home, String tab, String entry) {
        View root = home.getWindow().getDecorView();
        AppDriver.idleUntil(() -> home.findViewById(R.id.dest_dashboard_menu) != null, Duration.ofSeconds(30));
        home.findViewById(R.id.dest_dashboard_menu).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        AppDriver.clickText(root, tab);
        AppDriver.clickText(root, entry);
    }
}
