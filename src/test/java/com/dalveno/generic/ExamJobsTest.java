package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.ui.examV2.ExamProgressListFragment;
import com.dalveno.generic.ui.examV2.ExamResultFragment;
import com.dalveno.generic.ui.examV2.ExamV2AddFragment;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.exam3.UpdateRespondentTask;
import app.exam3.UserExamCheckTask;

import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * Exam jobs from the start: sign in, the "More" tab's menu entry "Exam" of a user
 * who may take part in exams, against the stand-in holding the seed's exams.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * Set by startServer inside each test; it stays null if a test fails before starting it.
     */
    private StandInServer server;

    /** Starts the stand-in with the exams v2 seed (a participant) or v1 seed (a trainer). */
    private void startServer(String seed) throws Exception {
        // A relative seed name resolves under the seed folder. An absolute path, such as the
        // live-exam test's temp file, replaces the folder, since Path.resolve returns an absolute
        // argument unchanged.
        server = new StandInServer().start(Path.of("src/test/resources/seed").resolve(seed));
        // Every test calls startServer before AppDriver.home, so the app is pointed at this server
        // before sign-in.
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        // The null check covers a test that failed before startServer ran, so the hook adds no
        // second error on top of the first.
        if (server != null) server.stop();
    }

    /** The v1 exam list opens an exam showing its question; the options chosen reach the stand-in. */
    @Test
    public void examV1AnsweredReachesTheStandIn() throws Exception {
        startServer("exams-v1.json");
        Activity home = AppDriver.home("trainer1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Exam");
        AppDriver.clickText(root, "Dosage safety check");
        AppDriver.waitForText(root, "Which drugs need a renal dose check?");
        AppDriver.clickText(root, "Metformin");
        AppDriver.clickText(root, "Gabapentin");
        AppDriver.clickText(root, "Submit");
        // The wait is for two stored respondent objects. The sheet just submitted is read as the
        // second one, at index 1.
        AppDriver.idleUntil(() -> server.getObjects("examRespondent").size() == 2, Duration.ofSeconds(20));
        JsonObject sheet = server.getObjects("examRespondent").get(1);
        assertEquals(6L, sheet.getAsJsonObject("survey").get("id").getAsLong());
        JsonArray answers = sheet.getAsJsonArray("questionList").get(0).getAsJsonObject().getAsJsonArray("answerList");
        // Collects the ids of the options marked selected in the first question, each followed by
        // a space. The two options clicked above give "611 613 " with its trailing space, and any
        // extra or missing choice changes the string.
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            JsonObject answer = answers.get(i).getAsJsonObject();
            if (answer.get("selected").getAsBoolean()) chosen.append(answer.getAsJsonObject("option").get("id")).append(' ');
        }
        assertEquals(sheet.toString(), "611 613 ", chosen.toString());
    }

    /**
     * The exam respondent calls that no screen makes (public calls): whether the user has taken an
     * exam, and an edited answer sheet stored by examRespondent/edit.
     */
    @Test
    public void examV1RespondentCheckAndEdit() throws Exception {
        startServer("exams-v1.json");
        Activity home = AppDriver.home("trainer1");
        // One list takes both callbacks' data in arrival order, so the check call must finish
        // before the edit starts. The second wait then counts two entries and reads the edit's
        // result at index 1.
        List<Object> results = new ArrayList<>();
        new UserExamCheckTask(home, result -> results.add(result.getData())).checkUserHasExam(3L);
        AppDriver.idleUntil(() -> results.size() == 1, Duration.ofSeconds(30));
        assertEquals(Boolean.TRUE, results.get(0));

        // The edited sheet keeps respondent id 21 but points to exam 4. Seeing the stored object
        // at index 0 carry survey id 4 shows that the edit was stored, not just sent.
        SurveyRespondentDTO edited = new SurveyRespondentDTO();
        edited.setId(21L);
        SurveyDTO otherExam = new SurveyDTO();
        otherExam.setId(4L);
        edited.setSurvey(otherExam);
        new UpdateRespondentTask(home, result -> results.add(result.getData())).updateRespondent(edited);
        AppDriver.idleUntil(() -> results.size() == 2, Duration.ofSeconds(30));
        assertEquals(21L, results.get(1));
        assertEquals(4L, server.getObjects("examRespondent").get(0).getAsJsonObject("survey").get("id").getAsLong());
    }

    /** The v1 answer list opens an answer sheet loaded from the stand-in. */
    @Test
    public void examV1AnswerOpensFromTheAnswerList() throws Exception {
        startServer("exams-v1.json");
        Activity home = AppDriver.home("trainer1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Answer");
        AppDriver.clickText(root, "Answers of Rep One");
        AppDriver.waitForText(root, "Product knowledge quiz");
        // Opening the row must have fetched respondent 21 by the id in its path.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("examRespondent/21")));
    }

    /** The list shows the upcoming exams first; the past chip shows the past ones. */
    @Test
    public void myExamsTellUpcomingFromPast() throws Exception {
        startServer("exams.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Exam");

        // Waits on the upcoming exam's start time; the past exam's date must be absent from that
        // same shown text.
        String shown = AppDriver.waitForText(root, "2099-05-10 10:00:00");
        assertTrue(shown, shown.contains("Exam duration hour min: 1 30"));
        assertTrue(shown, !shown.contains("2020-03-02"));
        // The myExams request is matched on its query string, so any request so far that carried
        // UpComing=false satisfies this check.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("exam/list/myExams")
                && r.getQuery().contains("UpComing=false")));

        // The chip switches the list. The wait is on the past exam's start time, after which the
        // upcoming date must be gone.
        root.findViewById(R.id.past_chip).performClick();
        shown = AppDriver.waitForText(root, "2020-03-02 09:00:00");
        assertTrue(shown, shown.contains("Exam duration minutes: 45"));
        assertTrue(shown, !shown.contains("2099-05-10"));
    }

    /** A past exam opens its result summary (failed by the stand-in's marks), then each answer. */
    @Test
    public void pastExamShowsItsResult() throws Exception {
        startServer("exams.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Exam");
        AppDriver.waitForText(root, "2099-05-10 10:00:00");
        root.findViewById(R.id.past_chip).performClick();
        // The past exam's row is tapped by its duration line, the text that tells it apart in this
        // list.
        AppDriver.clickText(root, "Exam duration minutes: 45");
        String shown = AppDriver.waitForText(root, "Failed");
        // The result summary is fetched from result/myAnswerPaper with this past exam's id,
        // ExamId=2, in the query.
        assertTrue(shown, server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("result/myAnswerPaper")
                && r.getQuery().contains("ExamId=2")));

        // The question's options: the chosen wrong one stays gray, the unchosen right one is dark.
        root.findViewById(R.id.btn_result).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ExamResultFragment, Duration.ofSeconds(10));
        List<TextView> options = new ArrayList<>();
        collectOptions(AppDriver.currentFragment(home).requireView(), options);
        // Expects exactly two option texts, in the order collectOptions walks the tree. Index 0 is
        // taken as the chosen wrong option and index 1 as the right one, so reordering the layout
        // swaps the two colour checks.
        assertEquals(2, options.size());
        assertEquals(home.getColor(R.color.colorGrayLight), options.get(0).getCurrentTextColor());
        assertEquals(home.getColor(R.color.colorTitleTextDarkBlack), options.get(1).getCurrentTextColor());
    }

    /**
     * Walks depth-first, parent before children, adding every view whose id is option_text
     * whatever its visibility, so the list keeps the layout's top-to-bottom order.
     */
    private static void collectOptions(View view, List<TextView> options) {
        if (view.getId() == R.id.option_text) options.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOptions(((ViewGroup) view).getChildAt(i), options);
            }
        }
    }

    /**
     * An exam live now shows a Start button; joining loads its paper from the stand-in, the
     * progress list jumps back to a question, and the chosen option reaches the stand-in on submit.
     */
    @Test
    public void liveExamIsJoinedAndItsAnswerSubmitted() throws Exception {
        // Nanoseconds are dropped so that the times written into the seed carry no fractional
        // seconds.
        LocalDateTime now = LocalDateTime.now().withNano(0);
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("src/test/resources/seed/exams.json")))
                .getAsJsonObject();
        JsonObject live = new JsonObject();
        live.addProperty("id", 4);
        live.addProperty("title", "Vaccines today");
        // The Start button is for exams that went live today (ExamListAdapter), so just after midnight
        // the exam goes live at midnight.
        LocalDateTime liveFrom = now.minusMinutes(5);
        // Example: at 00:03, five minutes back is 23:58 of the day before, so liveFrom becomes
        // 00:00 today and the exam still counts as live today.
        if (!liveFrom.toLocalDate().equals(now.toLocalDate())) liveFrom = now.toLocalDate().atStartOfDay();
        live.addProperty("liveFrom", liveFrom.toString());
        live.addProperty("liveTo", now.plusHours(1).toString());
        live.addProperty("duration", 65);
        live.addProperty("passMark", 40);
        live.addProperty("upComing", true);
        // The new exam is appended to the seed's exam array, so the seed's own exams stay listed
        // beside it.
        seed.getAsJsonArray("exam").add(live);
        // The answer paper the join is expected to load: paper 30 of exam 4, with question 31 (two
        // options) and question 34 (one option). Its live times are copied from the exam so the
        // two agree.
        JsonObject paper = JsonParser.parseString("{\"id\":30,\"examId\":4,\"examTitle\":\"Vaccines today\","
                + "\"examDuration\":65,\"totalMarks\":10,\"examLiveFrom\":\"" + live.get("liveFrom").getAsString()
                + "\",\"examLiveTo\":\"" + live.get("liveTo").getAsString() + "\",\"answeredQuestions\":[{\"id\":31,"
                + "\"seq\":1,\"marks\":10,\"questionType\":\"RADIO_BUTTON\",\"answerOptions\":["
                + "{\"id\":32,\"optionText\":\"Cold chain\",\"selected\":false},"
                + "{\"id\":33,\"optionText\":\"Warm chain\",\"selected\":false}]},{\"id\":34,\"seq\":2,\"marks\":10,"
                + "\"questionType\":\"RADIO_BUTTON\",\"answerOptions\":[{\"id\":35,\"optionText\":\"Ice pack\",\"selected\":false}]}]}")
                .getAsJsonObject();
        JsonArray answers = new JsonArray();
        answers.add(paper);
        // JsonObject.add replaces any answer array the seed already has with this single paper.
        seed.add("answer", answers);
        // The changed seed is written to a temp file that is deleted when the JVM exits;
        // startServer passes its absolute path through unchanged.
        Path file = Files.createTempFile("exams-live", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, seed.toString());
        startServer(file.toString());

        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Exam");
        // The Start button may not exist until the list loads, hence the null check before its
        // visibility is read.
        AppDriver.idleUntil(() -> root.findViewById(R.id.btn_start) != null
                && root.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE, Duration.ofSeconds(20));
        root.findViewById(R.id.btn_start).performClick();
        AppDriver.idleUntil(() -> texts(root).contains("Cold chain"), Duration.ofSeconds(20));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("answer/join")
                && r.getBody().contains("\"ExamId\":4")));

        // The progress list jumps back to the question chosen there.
        root.findViewById(R.id.btn_question_list).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ExamProgressListFragment,
                Duration.ofSeconds(10));
        RecyclerView grid = AppDriver.currentFragment(home).requireView().findViewById(R.id.progress_grid);
        // The grid's first holder exists only after layout, so this wait guards the click below.
        AppDriver.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, Duration.ofSeconds(10));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Both the fragment and question 1's option text must be shown, so the next click does not
        // land while the screen is still switching.
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ExamV2AddFragment
                && texts(root).contains("Cold chain"), Duration.ofSeconds(10));

        optionView(root, "Cold chain").performClick();
        AppDriver.idle(Duration.ofMillis(300));
        root.findViewById(R.id.btn_submit).performClick();
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("answer/submitAnswer")), Duration.ofSeconds(20));
        // findFirst reads the first submit, question 31's. The later submit of the same question
        // adds another request further on.
        String sent = server.getRequests().stream().filter(r -> r.getPath().endsWith("answer/submitAnswer"))
                .findFirst().get().getBody();
        assertTrue(sent, sent.contains("\"AnswerPaperId\":30") && sent.contains("\"AnsweringQuestionId\":31"));
        assertTrue(sent, sent.contains("{\"Selected\":true,\"OptionText\":\"Cold chain\"}")
                && sent.contains("{\"Selected\":false,\"OptionText\":\"Warm chain\"}"));

        // The last question submitted from the question-list button opens the list; back on the
        // exam, a plain submit of question 1 moves on to question 2 again, not to the list.
        AppDriver.idleUntil(() -> texts(root).contains("Ice pack"), Duration.ofSeconds(20));
        optionView(root, "Ice pack").performClick();
        AppDriver.idle(Duration.ofMillis(300));
        root.findViewById(R.id.btn_question_list).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ExamProgressListFragment, Duration.ofSeconds(20));
        RecyclerView list = AppDriver.currentFragment(home).requireView().findViewById(R.id.progress_grid);
        AppDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, Duration.ofSeconds(10));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ExamV2AddFragment
                && texts(root).contains("Ice pack"), Duration.ofSeconds(10));
        // Goes back from question 2 to question 1, then does a plain submit. The wait accepts
        // either screen, so a wrong jump to the list ends the wait early, and the assertion below
        // names the fragment that showed.
        root.findViewById(R.id.btn_previous).performClick();
        AppDriver.idleUntil(() -> texts(root).contains("Cold chain"), Duration.ofSeconds(10));
        root.findViewById(R.id.btn_submit).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ExamProgressListFragment
                || texts(root).contains("Ice pack"), Duration.ofSeconds(20));
        assertTrue(String.valueOf(AppDriver.currentFragment(home)), AppDriver.currentFragment(home) instanceof ExamV2AddFragment);
    }

    /** The shown TextView (an option's button or label) with this text. */
    private static View optionView(View view, String text) {
        // contentEquals compares the view's whole text, styled or not, with the string. The first
        // match in depth-first order wins, and null means no view matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = optionView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The texts of the shown TextViews. AppDriver.visibleTexts names each view's id, which fails
     * on the option buttons the exam screen numbers itself.
     */
    private static List<String> texts(View view) {
        // Unlike visibleTexts, this returns one entry per TextView, so contains on it needs a
        // view's whole text, not just a part of it.
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are never read even
        // when they are marked visible themselves.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
