package com.dalveno.generic;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.navigation.Navigation;

import com.dalveno.seliconPlus.dblPharma.R;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;

/** Steps the customer tests share: filling Room as the sync screen does, menus and spinners. */
final class CustomerSteps {

    private CustomerSteps() {
    }

    /**
     * Runs a list loader of the sync screen against the stand-in and hands its list to the
     * repository method that the sync screen saves it with; waits for the result.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void load(Activity home, Function<TaskListener, BaseTask> loader, Consumer<List> save) {
        boolean[] done = new boolean[1];
        BaseTask task = loader.apply(result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                save.accept((List) result.getData());
            }
            done[0] = true;
        });
        task.setShowDialog(false);
        task.execute();
        AppDriver.idleUntil(() -> done[0], Duration.ofSeconds(20));
        AppDriver.idle(Duration.ofMillis(300));
    }

    /** Opens the bottom navigation's menu tab and clicks an entry of its first page. */
    static void openMenuEntry(Activity home, String entry) {
        home.findViewById(R.id.dest_dashboard_menu).performClick();
        AppDriver.clickText(home.getWindow().getDecorView(), entry);
    }

    /** Waits for the spinner to offer the text, then selects it. */
    static void selectText(Spinner spinner, String text) {
        AppDriver.idleUntil(() -> spinner.getCount() > 1, Duration.ofSeconds(10));
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                AppDriver.idle(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /**
     * Goes back to the dashboard, closing the screens the test opened: the repositories are
     * singletons that outlive a test, so a form left open would still observe their data.
     */
    static void leave(Activity home) {
        if (home == null) return;
        Navigation.findNavController(home, R.id.my_nav_host_fragment).popBackStack(R.id.dest_dashboard, false);
        AppDriver.idle(Duration.ofMillis(200));
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
