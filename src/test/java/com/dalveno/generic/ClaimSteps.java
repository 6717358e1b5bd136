package com.dalveno.generic;

import android.app.Activity;
import android.app.Dialog;

import com.dalveno.seliconPlus.dblPharma.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/**
 * Steps shared by the claim and commerce tests: the home screen's menu tabs and dialogs.
 */
final class ClaimSteps {

    private ClaimSteps() {
    }

    /** Opens the home screen's "More" tab and the given tab of its menu (Menu, Lists, Reports). */
    static void openMenuTab(Activity home, String tab) {
        // The bottom bar shows only the selected item's label: its "More" item is clicked by id.
        home.findViewById(R.id.dest_dashboard_menu).performClick();
        AppDriver.clickText(home.getWindow().getDecorView(), tab);
    }

    /** Waits until a dialog that is showing holds the text, and returns the texts of those dialogs. */
    static String waitForDialogText(String text) {
        String[] shown = new String[1];
        try {
            AppDriver.idleUntil(() -> (shown[0] = showingDialogTexts()).contains(text), Duration.ofSeconds(30));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in a dialog:\n" + shown[0]);
        }
        return shown[0];
    }

    private static String showingDialogTexts() {
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.append(AppDriver.visibleTexts(dialog.getWindow().getDecorView()));
            }
        }
        return texts.toString();
    }

    /** Clicks the text (a button) of the showing dialog that holds it. */
    static void clickDialogText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("\"" + text + "\"")) {
                AppDriver.clickText(dialog.getWindow().getDecorView(), text);
                return;
            }
        }
        throw new AssertionError("No showing dialog holds \"" + text + "\"");
    }

    /**
     * Drops the app.repository singletons, which keep the database of the first app that asked
     * for them: each test gets a new app and database, so a later test would otherwise read a
     * database no longer written (the expense types synced by one test, say, never reach the
     * form of the next).
     */
    static void forgetRepositories() throws Exception {
        File folder = new File("target/classes/app/repository");
        String[] files = folder.list();
        if (files != null) {
            for (String file : files) {
                if (file.endsWith(".class") && !file.contains("$")) {
                    forgetInstances(Class.forName("app.repository." + file.substring(0, file.length() - 6)));
                }
            }
        }
    }

    private static void forgetInstances(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
