/*
 * Robolectric tests that run NoticeBoardDetailsTask against a fresh StandInServer for each test,
 * after AppDriver.useServer points the app at it. loadNotice starts the task and blocks until its
 * listener has stored a result. Each test can then check the last request the server recorded, or
 * the result and the dialog the task left behind.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveno.generic.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.menu.TokenStore;
import app.noticeboard.NoticeBoardDetailsTask;
import app.task.EmptyResult;
import app.task.TaskResult;
import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * The rules every task rests on: ApiFactory's headers reach the server, and a reply whose envelope
 * reports a failure goes down BaseTask's error path (a dialog, then an EmptyResult).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFrameworkTest {

    private StandInServer server;
    /**
     * A single slot the listener lambda can write into. JUnit builds a new instance for each test,
     * so it starts null and the wait in loadNotice ends only on this test's own callback.
     */
    private final TaskResult<?>[] result = new TaskResult<?>[1];

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void loadNotice(Activity activity, long id) {
        new NoticeBoardDetailsTask(activity, r -> result[0] = r).loadNoticeBoard(id);
        // Waits up to 20 seconds for the listener to fire, so the assertions after this call see
        // the task's outcome rather than a null slot.
        AppDriver.idleUntil(() -> result[0] != null, Duration.ofSeconds(20));
    }

    @Test
    public void requestsCarryTokenAndDeviceHeaders() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Saved before the request is made, so the Authorization header built for it carries this
        // token.
        TokenStore.saveAccessToken(activity, "tok-1");

        loadNotice(activity, 1L);

        // The last request recorded is the one loadNotice just sent.
        ReceivedRequest request = server.getRequests().get(server.getRequests().size() - 1);
        assertEquals("/pharmaws/noticeBoard/1", request.getPath());
        assertEquals("Bearer tok-1", request.getHeader("Authorization"));
        assertEquals("MOBILE", request.getHeader("client_type"));
        assertEquals("Android", request.getHeader("os"));
    }

    @Test
    public void failedEnvelopeGivesEmptyResultAndErrorDialog() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        loadNotice(activity, 99L);

        assertTrue(result[0].getData() instanceof EmptyResult);
        assertEquals(NoticeBoardDetailsTask.requestTag, result[0].getTag());
        // ShadowDialog.getLatestDialog returns the dialog most recently shown under Robolectric,
        // here the one from the error path.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
