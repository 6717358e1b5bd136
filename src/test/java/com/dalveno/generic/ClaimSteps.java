package com.dalveno.generic;

import android.app.Activity;
import android.app.Dialog;

import com.dalveno.seliconPlus.dblPharma.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /**
     * Clicks the text (a button) of the latest showing dialog that holds it: an earlier screen's
     * dialog (the sign-in sync's, say) may still show under Robolectric.
     */
    static void clickDialogText(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("\"" + text + "\"")) {
                AppDriver.clickText(dialog.getWindow().getDecorView(), text);
                return;
            }
        }
        throw new AssertionError("No showing dialog holds \"" + text + "\"");
    }
}
