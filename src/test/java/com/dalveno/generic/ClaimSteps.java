package com.dalveno.generic;

import android.app.Activity;

import com.dalveno.seliconPlus.dblPharma.R;

import org.robolectric.shadows.ShadowDialog;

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

    /** Waits until the dialog shown last holds the text, and returns its texts. */
    static String waitForDialogText(String text) {
        String[] shown = new String[1];
        try {
            AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && (shown[0] = AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
                    .contains(text), Duration.ofSeconds(30));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in the last dialog:\n" + shown[0]);
        }
        return shown[0];
    }

    /** Clicks the text (a button) of the dialog shown last. */
    static void clickDialogText(String text) {
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
