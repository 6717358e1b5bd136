package com.dalveno.generic;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.dblPharma.R;

import java.lang.reflect.Field;
import java.time.Duration;


/**
 * Steps shared by the prescription, seen-Rx, IxteBex, survey and exam tests: the bottom
 * navigation's "More" tab (its label is hidden while another tab is selected) and a menu entry
 * of its Menu, Lists or Reports tab.
 */
final class MoreMenuSteps {

    private MoreMenuSteps() {
    }

    /**
     * Forgets the view-model factory that lifecycle keeps in a static field: it holds the
     * Application of the first test run in this JVM, and would build every AndroidViewModel
     * of later tests over that stale Application (its settings and database).
     */
    static void forgetStaleViewModelFactory() {
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
