/*
 * Drives theme1's chapter practice in QuestionTabPagerActivity through its real buttons, then
 * checks the screen texts and what JsonStore has saved. openChapterPractice starts Home, picks the
 * chapter in the drawer, and returns the first page fragment. Each click is followed by 100 ms of
 * main-looper time, so posted and briefly delayed work has run before the next assertion.
 * acceptPolicy resets the static ExamController.instance and accepts the policy before every test,
 * so each test starts Home from the same state. Saved data is read only after a pause, which is
 * when the tests expect the chapter to have written it.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welritor.permisodearmasdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.collection.Answer;
import app.collection.AnswerEntry;
import app.collection.AnswerList;
import app.collection.ext.ProgressState;
import app.quiz.QuestionFragment;
import app.quiz.RadioItemViewHolder;
import app.quiz.json.JsonStore;
import app.shared.ExamController;

/**
 * Chapter practice on theme1 (the free chapter), opened as Home's drawer opens it, and the
 * chapter result. theme1's bank questions 1, 2, 3 have the right answers b, a, b (rows 1, 0, 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ChapterPracticeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can pause, resume and destroy the pager and read the activities it starts.
     */
    private ActivityController<QuestionTabPagerActivity> chapters;

    @Before
    public void acceptPolicy() {
        ExamController.instance = null;
        Settings.acceptPolicy(context);
    }

    private static void idle() {
        // idleFor advances the clock by 100 ms as well as running queued work, so callbacks posted
        // with a short delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens chapter practice from Home's drawer and returns its theme1 page. */
    private QuestionFragment openChapterPractice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_theme1, 0);
        idle();
        // The drawer only queues a start intent; the pager is built from that intent by hand.
        chapters = Robolectric.buildActivity(QuestionTabPagerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        idle();
        return (QuestionFragment) chapters.get().getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static void click(View button) {
        button.performClick();
        idle();
    }

    /** Chooses the answer in the given row, checks it and, when next is true, moves on. */
    private static void answer(QuestionFragment page, int row, boolean next) {
        // The first check-button click grades the chosen answer; after grading, the same button
        // reads "Siguiente", so a second click moves on to the next question.
        click(((RadioItemViewHolder) page.answersRecycler.findViewHolderForAdapterPosition(row)).radioButton);
        click(page.checkButton);
        if (next) {
            click(page.checkButton);
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private Intent startedFromChapters() {
        return shadowOf(chapters.get()).getNextStartedActivity();
    }

    private RecyclerView openResult(Intent intent) {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        return result.findViewById(R.id.recycler_question_results_container);
    }

    private AnswerList savedErrors() {
        return new JsonStore(0, context, "theme1").loadErrors();
    }

    @Test
    public void aWrongAnswerIsRecordedAndShownInTheResultARightOneRemovesIt() {
        QuestionFragment page = openChapterPractice();
        assertEquals("Reglamento de Armas", text(page.temaryText));
        assertEquals("1", text(page.questionNumberText));
        assertEquals("3/3", text(page.remainingQuestionsText));

        // Row 0 ("a") is wrong for question 1, whose right answer is b, so both the question's and
        // the chapter's error counts become 1.
        answer(page, 0, false);
        assertEquals("Incorrecta", text(page.correctAnswerText));
        assertEquals("Siguiente", text(page.checkButton));
        assertEquals("1", text(page.questionErrorsText));
        assertEquals("1", text(page.chapterErrorsText));
        click(page.checkButton);
        // Question 2 takes row 0 (a) and question 3 row 1 (b), both right, so the round ends with
        // one error.
        answer(page, 0, true);
        answer(page, 1, true);
        // Pausing is what writes the error file, holding question 1 with the chosen answer "a".
        chapters.pause();
        AnswerEntry entry = (AnswerEntry) savedErrors().entries.get(0);
        assertEquals(1, savedErrors().size());
        assertEquals(1, entry.questionId);
        assertEquals("a", ((Answer) entry.answers.get(0)).answerId);

        // The result screen was started by the end of the round; it lists the one failed question
        // with its saved answer date.
        RecyclerView rows = openResult(startedFromChapters());
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("1", text(row.findViewById(R.id.question_number_results)));
        assertEquals(entry.answerDate, text(row.findViewById(R.id.answer_date)));
        assertEquals(text(page.questionTitleText), text(row.findViewById(R.id.question_results)));

        // After resume the round starts again at question 1; answering b correctly drops it from
        // the errors, and the count falls to 0.
        chapters.resume();
        idle();
        assertEquals("1", text(page.questionNumberText));
        answer(page, 1, false);
        assertEquals("Correcta", text(page.correctAnswerText));
        assertEquals("0", text(page.chapterErrorsText));
        chapters.pause();
        assertEquals(0, savedErrors().size());
    }

    @Test
    public void checkWithoutASelectionOnlyShowsAToast() {
        QuestionFragment page = openChapterPractice();
        click(page.checkButton);
        assertEquals("Selecciona al menos una respuesta", ShadowToast.getTextOfLatestToast());
        assertEquals("Comprobar", text(page.checkButton));
        assertEquals("1", text(page.questionNumberText));
        chapters.pause();
        assertEquals(0, savedErrors().size());
        assertEquals(true, new JsonStore(8, context, "theme1").loadQuestions().updateState);
    }

    @Test
    public void previousAndSkipMoveAmongTheQuestionsAndTheArrowsHideAtTheEnds() {
        QuestionFragment page = openChapterPractice();
        assertEquals(View.GONE, page.nextLeftButton.getVisibility());
        click(page.nextRightButton);
        assertEquals("2", text(page.questionNumberText));
        assertEquals(View.VISIBLE, page.nextLeftButton.getVisibility());
        click(page.nextRightButton);
        assertEquals("3", text(page.questionNumberText));
        assertEquals(View.GONE, page.nextRightButton.getVisibility());
        click(page.nextLeftButton);
        assertEquals("2", text(page.questionNumberText));
        assertEquals(View.VISIBLE, page.nextRightButton.getVisibility());
    }

    @Test
    public void finishingTheChapterCountsARoundReloadsAndOpensTheResult() {
        QuestionFragment page = openChapterPractice();
        // The error-history button is hidden before any round has finished.
        assertEquals(View.GONE, page.errorHistoryButton.getVisibility());
        answer(page, 1, true);
        answer(page, 0, true);
        // Rows 1, 0, 1 are the right answers, so the round ends without errors: the result opens,
        // repeats show 1, and the counter returns to question 1 and 3/3.
        answer(page, 1, true);
        Intent result = startedFromChapters();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("theme1", result.getStringExtra("arg_chapter_id"));
        assertEquals("1", text(page.chapterRepeatsText));
        assertEquals("3/3", text(page.remainingQuestionsText));
        assertEquals("1", text(page.questionNumberText));

        // After a round the history button shows and opens the result again for theme1; with no
        // errors saved, the list holds only the empty-results message.
        click(page.errorHistoryButton);
        Intent again = startedFromChapters();
        assertEquals("theme1", again.getStringExtra("arg_chapter_id"));
        chapters.pause();
        RecyclerView rows = openResult(again);
        assertEquals("Todavía no hay resultados.", text((TextView) rows.getChildAt(0)));
    }

    @Test
    public void theQuestionAndItsStateSurviveAPauseAndANewStart() {
        QuestionFragment page = openChapterPractice();
        // Question 1 is answered wrong and passed, then question 2 is answered wrong (b instead of
        // a) and left graded.
        answer(page, 0, true);
        answer(page, 1, false);
        // The whole activity is destroyed, so the next opening must rebuild everything from saved
        // state: question 2, 2/3, the graded "Incorrecta" view and 2 chapter errors.
        chapters.pause().stop().destroy();

        page = openChapterPractice();
        assertEquals("2", text(page.questionNumberText));
        assertEquals("2/3", text(page.remainingQuestionsText));
        assertEquals("Siguiente", text(page.checkButton));
        assertEquals("Incorrecta", text(page.correctAnswerText));
        assertEquals("2", text(page.chapterErrorsText));
    }

    @Test
    public void theProgressLevelRisesOnlyWhenTheErrorsAreUnderTheGoal() {
        QuestionFragment page = openChapterPractice();
        // Row 2 is wrong for all three questions, so this round has 3 errors and the progress
        // level stays at 0.
        for (int q = 0; q < 3; q++) {
            answer(page, 2, true);
        }
        chapters.pause();
        openResult(startedFromChapters());
        assertEquals(0, new JsonStore(2, context, "theme1").loadProgress().level);

        chapters.resume();
        idle();
        // Rows 1, 0, 0 get only question 3 wrong; one error is low enough to raise the level to 1,
        // shown by the first progress dot turning green while the second stays gray.
        answer(page, 1, true);
        answer(page, 0, true);
        answer(page, 0, true);
        chapters.pause();
        openResult(startedFromChapters());
        assertEquals(1, new JsonStore(2, context, "theme1").loadProgress().level);
        chapters.resume();
        idle();
        assertEquals(R.drawable.number_green2_oval_shape,
                shadowOf(page.getView().findViewById(R.id.progress_1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.number_gray_oval_shape,
                shadowOf(page.getView().findViewById(R.id.progress_2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSavedQuestionMissingFromTheListRestartsTheRound() {
        // The saved state is changed before the page opens, so it points at question 99, which is
        // not in theme1's list.
        JsonStore questions = new JsonStore(8, context, "theme1");
        ProgressState state = questions.loadQuestions();
        state.questionId = 99;
        questions.saveQuestions(state);
        QuestionFragment page = openChapterPractice();
        // Starting from that state, one answer and next end the round: a result for theme1 opens,
        // repeats show 1, and the null check shows no second screen was started.
        answer(page, 1, true);
        assertEquals("theme1", startedFromChapters().getStringExtra("arg_chapter_id"));
        assertEquals("1", text(page.chapterRepeatsText));
        assertNull(startedFromChapters());
    }
}
