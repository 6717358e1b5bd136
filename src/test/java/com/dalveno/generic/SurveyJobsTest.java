/*
 * Runs the survey screens end to end under Robolectric, against a StandInServer started from the
 * surveys seed for each test. Two tests sign in, open the doctor menu, refresh it and pick the
 * seeded doctor; from that doctor's menu they answer a survey or approve a stored answer, then
 * check what the server received. The third calls SurveyRespondentUpdate directly and checks the
 * stored edit.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.respondent.SurveyRespondentUpdate;

import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * Survey jobs from the start: sign in, a listed doctor's menu, against the stand-in
 * holding the seed's doctor and survey.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The seed holds the doctor, the survey with its questions and one stored respondent sheet
        // that the tests below expect.
        server = new StandInServer().start(Path.of("src/test/resources/seed/surveys.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The doctor's "Survey add" lists the surveys; one opened shows its questions, and its
     * answers reach the stand-in with the doctor as respondent.
     */
    @Test
    public void surveyAnsweredForADoctorReachesTheStandIn() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        // Refreshing loads the doctor list, so the doctor's name can be clicked.
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.clickText(root, "Survey add");
        AppDriver.clickText(root, "Inhaler usage review");
        AppDriver.waitForText(root, "How often do you see asthma cases?");
        ((EditText) root.findViewById(R.id.et_answer)).setText("Puffmax 200");
        AppDriver.clickText(root, "Weekly");
        AppDriver.clickText(root, "Submit");
        // The seed already holds one sheet, so a second means the new one was stored, at index 1.
        AppDriver.idleUntil(() -> server.getObjects("surveyRespondent").size() == 2, Duration.ofSeconds(20));
        JsonObject sheet = server.getObjects("surveyRespondent").get(1);
        // Passing the sheet's JSON as the message prints the whole stored sheet if the check
        // fails. 11 is the seeded doctor's id.
        assertEquals(sheet.toString(), 11L, sheet.getAsJsonObject("doctor").get("id").getAsLong());
        assertEquals(9L, sheet.getAsJsonObject("survey").get("id").getAsLong());
        JsonArray questions = sheet.getAsJsonArray("questionList");
        assertEquals("Puffmax 200", questions.get(0).getAsJsonObject().getAsJsonArray("answerList")
                .get(0).getAsJsonObject().get("answer").getAsString());
        // The second question's answers list every option with a selected flag. The first must be
        // unselected and the second, id 922, selected, so the clicked "Weekly" is that second
        // option.
        JsonArray options = questions.get(1).getAsJsonObject().getAsJsonArray("answerList");
        assertEquals(false, options.get(0).getAsJsonObject().get("selected").getAsBoolean());
        assertEquals(922L, options.get(1).getAsJsonObject().getAsJsonObject("option").get("id").getAsLong());
        assertEquals(true, options.get(1).getAsJsonObject().get("selected").getAsBoolean());
    }

    /** The doctor's "Survey list" shows the stored answers; one opened and approved sends its id. */
    @Test
    public void surveyAnswerOpensAndApprovalSendsItsId() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.clickText(root, "Survey list");
        // The stored sheet is opened by the submitted time its row shows.
        AppDriver.clickText(root, "2026-11-02 10:15:00");
        AppDriver.waitForText(root, "Answers of Dr Amina");
        AppDriver.clickText(root, "Approve");
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("surveyRespondent/approve")), Duration.ofSeconds(20));
        ReceivedRequest approve = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("surveyRespondent/approve")).findFirst().get();
        // The approve body must contain "11", the id it sends, and is printed if the check fails.
        assertTrue(approve.getBody(), approve.getBody().contains("11"));
        // The list shown before the approve must have been loaded from surveyRespondent/list.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("surveyRespondent/list")));
    }

    /** SurveyRespondentUpdate, which no screen starts (a public call): an edited answer is stored. */
    @Test
    public void surveyRespondentUpdateStoresTheEdit() {
        Activity home = AppDriver.home("rep1");
        SurveyDTO otherSurvey = new SurveyDTO();
        otherSurvey.setId(6L);
        SurveyRespondentDTO edited = new SurveyRespondentDTO();
        // Id 11 matches the seeded sheet, so the save edits it rather than adding a new one.
        edited.setId(11L);
        edited.setSurvey(otherSurvey);
        List<Object> results = new ArrayList<>();
        // The listener keeps each result's data, so the wait below can count replies.
        new SurveyRespondentUpdate(home, result -> results.add(result.getData())).save(edited);
        AppDriver.idleUntil(() -> results.size() == 1, Duration.ofSeconds(30));
        // assertEquals on objects: the data must be a Long equal to 11, the edited id.
        assertEquals(11L, results.get(0));
        // The stored sheet at index 0 now points at survey 6, the survey set on the edit.
        assertEquals(6L, server.getObjects("surveyRespondent").get(0).getAsJsonObject("survey").get("id").getAsLong());
    }
}
