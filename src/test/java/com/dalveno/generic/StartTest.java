/*
 * Checks the app's start under Robolectric against an empty StandInServer started before each
 * test. A correct sign-in must lead to the sync screen, store a token and ask for the user's own
 * record. A whitespace-only password must instead show a warning dialog, send no login request,
 * start no activity and store no token.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.generic.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.menu.TokenStore;
import stubs.server.StandInServer;

/**
 * The start: MainActivity routes to sign-in, the sign-in screen stores the tokens and
 * opens the reference-data sync (which opens the home screen), and refuses a blank password
 * without calling the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started with no seed; only the sign-in flow is exercised.
        server = new StandInServer().start();
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInStoresTokenAndOpensSync() {
        // AppDriver.start returns the activity the app opens first, which must be the sign-in
        // screen.
        Activity login = AppDriver.start();
        assertTrue(login instanceof LoginActivity);

        AppDriver.enterCredentials(login, "rep1", "secret");
        // Waits for the intent the sign-in screen starts and takes the class it targets.
        String next = AppDriver.waitForNextActivity(login).getComponent().getClassName();

        assertEquals(SyncActivity.class.getName(), next);
        // The stored access token must start with the prefix the server's tokens carry.
        assertTrue(TokenStore.getAccessToken(login).startsWith("stand-in-access-"));
        // The app must also have asked for the signed-in user's own record.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("/user/self")));
    }

    @Test
    public void blankPasswordIsRefusedWithoutRequest() {
        Activity login = AppDriver.start();

        // A single space counts as a blank password, so the check trims or ignores whitespace.
        AppDriver.enterCredentials(login, "rep1", " ");
        AppDriver.idle(Duration.ofMillis(300));

        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // android.R.id.message is the standard message view of an AlertDialog.
        TextView message = warning.findViewById(android.R.id.message);
        assertEquals(login.getString(com.dalveno.seliconPlus.dblPharma.R.string.login_password_warning),
                message.getText().toString());
        // No request to auth/login, no started activity and no stored token: the refusal happens
        // before any server call.
        assertFalse(server.getRequests().stream().anyMatch(r -> r.getPath().contains("auth/login")));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(TokenStore.getAccessToken(login));
    }
}
