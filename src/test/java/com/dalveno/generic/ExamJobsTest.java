package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Exam jobs (C37 to C39) from the start: sign in, the "More" tab's menu entry "Exam" of a user
 * who may take part in exams, against the stand-in holding the seed's exams.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/exams.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** C37: the list shows the upcoming exams first; the past chip shows the past ones. */
    @Test
    public void myExamsTellUpcomingFromPast() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Exam");

        String shown = AppDriver.waitForText(root, "2099-05-10 10:00:00");
        assertTrue(shown, shown.contains("Exam duration hour min: 1 30"));
        assertTrue(shown, !shown.contains("2020-03-02"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("exam/list/myExams")
                && r.getQuery().contains("UpComing=false")));

        root.findViewById(R.id.past_chip).performClick();
        shown = AppDriver.waitForText(root, "2020-03-02 09:00:00");
        assertTrue(shown, shown.contains("Exam duration minutes: 45"));
        assertTrue(shown, !shown.contains("2099-05-10"));
    }
}
