/*
 * Tests the exam simulator, ExamActivity with its ExamFragment, opened from Home's nav_theme3
 * drawer item after a purchase record has been written for each chapter the test treats as bought.
 * show makes the window visible so the Chronometer runs, and idling the main looper for simulated
 * minutes drives the 20-minute session limit. answerFirst answers through the fragment's question
 * list, laid out at a fixed size so its row holders exist. Results are read back from the
 * JsonStore file "simulacrum_xx_result", and one test seeds the question pool in "simulacrum_xxx".
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.collection.AnswerWithIcon;
import app.data.AppUtils;
import app.quiz.RadioItemViewHolder;
import app.quiz.json.JsonStore;
import app.shared.ExamController;
import exam.ExamFragment;
import exam.ExamQuestionPool;
import exam.ExamItemViewHolder;
import history.ExamRecord;
import prefs.PreferenceStore;
import records.PurchaseRecord;
import tracking.AnswerTracker;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheUpdateCheck() {
        // The instance is static and so outlives a test; clearing it keeps one test's instance out
        // of the next.
        ExamController.instance = null;
    }

    /** The exam as the drawer opens it, with every paid chapter bought. */
    private ActivityController<ExamActivity> openExam() {
        return openExam(AppUtils.themes);
    }

    private ActivityController<ExamActivity> openExam(List<String> bought) {
        for (String chapter : bought) {
            // Each chapter gets a record with state 1, the state the app treats as bought, under
            // the same "<chapter>billing" preferences the app reads.
            new PreferenceStore(context, chapter + "billing").write(new PurchaseRecord(1, chapter, "GPA.1", "token"));
        }
        Settings.acceptPolicy(context);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The drawer only queues the exam intent; ExamActivity is built from it by hand.
        drawer.getMenu().performIdentifierAction(R.id.nav_theme3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return show(Robolectric.buildActivity(ExamActivity.class, intent));
    }

    /** Robolectric leaves the window's visibility GONE, which keeps a Chronometer from ticking. */
    private static ActivityController<ExamActivity> show(ActivityController<ExamActivity> exam) {
        // setup runs the activity through resume; only after the visibility change does the
        // Chronometer start ticking.
        exam.setup().get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return exam;
    }

    private static ExamFragment fragment(ExamActivity activity) {
        return (ExamFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call removes one intent from the queue, so tests call it once to drop the help
        // screen before checking later starts.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void layout(RecyclerView list) {
        // The list is made 20000 px tall so every row is laid out;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    /** Chooses a right or a wrong answer in the first row and checks it. */
    private static int answerFirst(ExamFragment exam, boolean right) {
        // Layout is redone on every call because the previous check can change which question sits
        // in row 0.
        layout(exam.questionsList);
        ExamItemViewHolder row = (ExamItemViewHolder) exam.questionsList.findViewHolderForAdapterPosition(0);
        List<AnswerWithIcon> answers = row.question.answers;
        for (int i = 0; i < answers.size(); i++) {
            // Picks the first answer whose correct flag matches right; if none matches, nothing is
            // selected, but the check button is still clicked.
            if (answers.get(i).correct == right) {
                ((RadioItemViewHolder) row.answerList.findViewHolderForAdapterPosition(i)).radioButton.performClick();
                break;
            }
        }
        row.checkButton.performClick();
        // The answered question's id is returned so a test can look for it in the saved record.
        return row.question.id;
    }

    @Test
    public void aSessionShowsTwentyQuestionsFromTheBankWithoutRepeatsAndTheHelpOnce() {
        ActivityController<ExamActivity> controller = openExam();
        ExamActivity activity = controller.get();
        // The help screen opens on the first session only; reopening below starts nothing.
        assertEquals(ExamHelpActivity.class.getName(), nextScreen(activity));
        ExamFragment exam = fragment(activity);
        List<Integer> drawn = exam.examState.questions;
        assertEquals(20, drawn.size());
        assertEquals(20, new HashSet<>(drawn).size());
        List<Integer> bank = new AnswerTracker(context, null).getQuestions().stream().map(q -> q.id).toList();
        // The bank has 21 questions and 20 are drawn, so the pool keeps exactly the one left over,
        // which is not among them.
        assertEquals(21, bank.size());
        assertTrue(bank.containsAll(drawn));
        assertEquals(1, exam.questionPool.fullQuestions.size());
        assertFalse(drawn.contains(exam.questionPool.fullQuestions.get(0)));

        layout(exam.questionsList);
        assertEquals(20, exam.questionsList.getAdapter().getItemCount());
        // Refreshing the whole list rebinds every row; the lifecycle observer count must not grow,
        // so binding must not add observers.
        int observers = ((LifecycleRegistry) exam.getLifecycle()).getObserverCount();
        exam.questionsList.getAdapter().notifyDataSetChanged();
        layout(exam.questionsList);
        assertEquals(observers, ((LifecycleRegistry) exam.getLifecycle()).getObserverCount());
        ExamItemViewHolder row = (ExamItemViewHolder) exam.questionsList.findViewHolderForAdapterPosition(0);
        assertEquals(row.question.number, row.numberLabel.getText().toString());
        assertEquals(row.question.text, row.textLabel.getText().toString());
        assertEquals(row.question.answers.size(), row.answerList.getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(R.id.result_exam_activity);
        assertEquals(ExamResultActivity.class.getName(), nextScreen(activity));
        shadowOf(activity).clickMenuItem(R.id.help_exam_activity);
        assertEquals(ExamHelpActivity.class.getName(), nextScreen(activity));

        controller.pause().stop().destroy();
        // Built without an intent, the new activity restores the saved session with the same 20
        // questions.
        ActivityController<ExamActivity> again = show(Robolectric.buildActivity(ExamActivity.class));
        assertNull(nextScreen(again.get()));
        assertEquals(drawn, fragment(again.get()).examState.questions);
    }

    @Test
    public void withAPaidChapterUnboughtACheckedAnswerRecordsNothing() {
        // The last chapter in AppUtils.themes is left unbought, so checking an answer is refused
        // with a toast, and neither the questions nor the failures change.
        ExamActivity activity = openExam(AppUtils.themes.subList(0, AppUtils.themes.size() - 1)).get();
        nextScreen(activity);
        ExamFragment exam = fragment(activity);
        List<Integer> drawn = new ArrayList<>(exam.examState.questions);
        answerFirst(exam, false);
        assertEquals(drawn, exam.examState.questions);
        assertTrue(exam.examState.failedQuestions.isEmpty());
        assertEquals(context.getString(R.string.exam_needs_all_chapters), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twentyMinutesEndTheSessionSaveTheResultAndItsDetailShowsTheFailedQuestions() {
        ExamActivity activity = openExam().get();
        nextScreen(activity);
        ExamFragment exam = fragment(activity);
        List<Integer> drawn = new ArrayList<>(exam.examState.questions);
        int right = answerFirst(exam, true);
        // After the right answer, row 0 holds a different question, which is answered wrong;
        // neither answer ends the session early.
        int wrong = answerFirst(exam, false);
        assertNull(nextScreen(activity));

        // Twenty minutes and two seconds pass the time limit with margin; the session is then
        // saved with 1 right and 19 incorrect, the 1 wrong answer plus the 18 left unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20).plusSeconds(2));
        ArrayList<ExamRecord> saved = new JsonStore(6, context, "simulacrum_xx_result").loadExamRecords();
        assertEquals(1, saved.size());
        ExamRecord record = saved.get(0);
        assertEquals(1, record.correct);
        assertEquals(19, record.incorrect);
        assertFalse(record.approved);
        assertTrue(record.questions.contains(wrong));
        assertFalse(record.questions.contains(right));
        drawn.remove(Integer.valueOf(right));
        // The record keeps every drawn question except the one answered right.
        assertEquals(new HashSet<>(drawn), new HashSet<>(record.questions));
        // a new session is drawn from what was left in the pool
        assertEquals(1, exam.examState.questions.size());
        assertTrue(exam.examState.failedQuestions.isEmpty());

        Intent toResults = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), toResults.getComponent().getClassName());
        ExamResultActivity results = Robolectric.buildActivity(ExamResultActivity.class, toResults).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_exam_results_container);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Aciertos: 1 · Fallos: 19",
                ((TextView) first.findViewById(R.id.exam_result_counts)).getText().toString());
        assertEquals("Suspendido", ((TextView) first.findViewById(R.id.exam_result_state)).getText().toString());

        first.performClick();
        Intent toDetail = shadowOf(results).getNextStartedActivity();
        // The first saved exam has id 1, passed to the detail screen.
        assertEquals(1, toDetail.getIntExtra("arg_EXAM_id", 0));
        ExamResultDetailActivity detail = Robolectric.buildActivity(ExamResultDetailActivity.class, toDetail).setup().get();
        RecyclerView failed = detail.findViewById(R.id.recycler_exam_result_detail_container);
        layout(failed);
        assertEquals(19, failed.getAdapter().getItemCount());
        View failedRow = failed.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView answers = failedRow.findViewById(R.id.recycler_check_box_container);
        // The detail lists the 19 failed questions, and the first one shows 3 answers.
        assertEquals(3, answers.getAdapter().getItemCount());
    }

    @Test
    public void theTimerKeepsItsTimeAcrossPauseAndResume() {
        ActivityController<ExamActivity> controller = openExam();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));

        ExamActivity again = show(Robolectric.buildActivity(ExamActivity.class)).get();
        Chronometer chronometer = again.findViewById(R.id.chronometer);
        assertEquals(Duration.ofMinutes(5).toMillis(), SystemClock.elapsedRealtime() - chronometer.getBase(), 1500);
        // At 19 minutes of session time nothing is saved yet; a minute and two seconds more pass
        // the 20-minute limit and save one record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(new JsonStore(6, context, "simulacrum_xx_result").loadExamRecords().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(2));
        assertEquals(1, new JsonStore(6, context, "simulacrum_xx_result").loadExamRecords().size());
    }

    @Test
    public void aSmallPoolIsDrawnWholeAndRefilledWhenItRunsOut() {
        // A pool of only five ids is written first, so the session draws all five of them.
        List<Integer> pool = Arrays.asList(4, 9, 17, 18, 20);
        new JsonStore(5, context, "simulacrum_xxx").saveQuestionnaire(new ExamQuestionPool(93, 0, new ArrayList<>(pool)));
        ExamActivity activity = openExam().get();
        nextScreen(activity);
        ExamFragment exam = fragment(activity);
        assertEquals(new HashSet<>(pool), new HashSet<>(exam.examState.questions));
        assertEquals("Cuestionario completo realizado 0 veces", exam.simulatorCompletedText.getText().toString());

        for (int i = 0; i < 4; i++) {
            answerFirst(exam, true);
        }
        assertNull(nextScreen(activity));
        // Answering the last question ends the session before the time limit: the results screen
        // opens with 4 right and 1 wrong, and the session counts as approved.
        answerFirst(exam, false);
        assertEquals(ExamResultActivity.class.getName(), nextScreen(activity));
        ExamRecord record = (ExamRecord) new JsonStore(6, context, "simulacrum_xx_result").loadExamRecords().get(0);
        assertEquals(4, record.correct);
        assertEquals(1, record.incorrect);
        assertTrue(record.approved);
        // Once the pool is used up, it is refilled from the 21-question bank: 20 are drawn, 1
        // stays in the pool, and the repeat count and its label rise to 1.
        assertEquals(20, exam.examState.questions.size());
        assertEquals(1, exam.questionPool.fullQuestions.size());
        assertEquals(1, exam.questionPool.questionnaireRepeat);
        assertEquals("Cuestionario completo realizado 1 veces", exam.simulatorCompletedText.getText().toString());
    }
}
