package com.dalveno.generic;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;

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
     * Forgets what lifecycle and WorkManager keep in static fields: the view-model factory and
     * the WorkManager instance of the first test run in this JVM. Both hold that test's
     * Application, so later tests would build their AndroidViewModels over its settings and
     * database, and run their workers against its (stopped) stand-in. Called before and after
     * each test, so that neither these tests nor the ones after them meet them.
     */
    static void forgetSingletonsOfEarlierTests() {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            workManager.setAccessible(true);
            workManager.set(null, null);
            WorkManagerImpl.setDelegate(null);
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
