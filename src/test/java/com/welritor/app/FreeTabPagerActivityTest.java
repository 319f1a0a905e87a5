/*
 * Drives the free-practice pager through its first tab's ChapterFragment, answering theme1
 * questions by tapping radio rows and the check button, then reading the on-screen counters and
 * the saved error list. Every helper ends by idling the main looper, because the pager's fragment
 * transactions and click handlers post work that would otherwise not have run when the assertions
 * read the views.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.collection.Answer;
import app.collection.AnswerEntry;
import app.collection.AnswerList;
import app.quiz.json.JsonStore;
import app.shared.ExamController;
import app.ui.ChapterFragment;

@RunWith(RobolectricTestRunner.class)
public class FreeTabPagerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // ExamController keeps a static instance that outlives a test; clearing it keeps one
        // test's controller from reaching the next.
        ExamController.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** theme1's page, the first tab. */
    private static ChapterFragment page(ActivityController<FreeTabPagerActivity> controller) {
        idle();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the first tab while ids equal positions; an unattached page gives null.
        return (ChapterFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Chooses the answer in the given row (theme1's bank: a, b, c). */
    private static void choose(ChapterFragment page, int row) {
        RecyclerView list = page.answersRecycler;
        // Measuring and laying out the list by hand makes it bind its rows; before that
        // findViewHolderForAdapterPosition returns null and the next line would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RadioButton button = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.radio_button_element);
        click(button);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aWrongAndARightAnswerAreShownSavedAndRestored() {
        JsonStore errors = new JsonStore(0, context, "theme1");
        AnswerList saved = errors.loadErrors();
        ArrayList chosen = new ArrayList();
        chosen.add(new Answer("a", false));
        // Per the assertions below, the first argument is the question id, so the errors seeded
        // here are for questions 2 and 3, with order ids 0 and 1.
        saved.entries.add(new AnswerEntry(2, 0, "3 marzo 2024 14:05:09", chosen));
        saved.entries.add(new AnswerEntry(3, 1, "3 marzo 2024 14:05:09", chosen));
        errors.saveErrors(saved);

        ActivityController<FreeTabPagerActivity> controller = Robolectric.buildActivity(FreeTabPagerActivity.class).setup();
        ChapterFragment page = page(controller);
        assertEquals("1", text(page.questionNumberText));
        // Checking with nothing selected must only raise a toast and leave the question number at
        // 1.
        click(page.checkButton);
        assertEquals(context.getString(R.string.must_select_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(page.questionNumberText));

        choose(page, 0);
        click(page.checkButton);
        assertEquals(context.getString(R.string.answer_wrong), text(page.correctIndicatorText));
        // A second check press on an answered question moves to the next one.
        click(page.checkButton);
        assertEquals("2", text(page.questionNumberText));
        assertEquals("2/3", text(page.remainingText));
        choose(page, 0);
        click(page.checkButton);
        assertEquals(context.getString(R.string.answer_correct), text(page.correctIndicatorText));
        // A fresh activity built after this one is destroyed must show question 2 still answered,
        // with its correct indicator and the Next label, rather than reset.
        controller.pause().stop().destroy();

        page = page(Robolectric.buildActivity(FreeTabPagerActivity.class).setup());
        assertEquals("2", text(page.questionNumberText));
        assertEquals(context.getString(R.string.answer_correct), text(page.correctIndicatorText));
        assertEquals(context.getString(R.string.check_button_next), text(page.checkButton));
        assertEquals("2/3", text(page.remainingText));
        // The wrong answer to question 1 is added with the answer chosen; the right one to
        // question 2 removes its entry.
        AnswerList after = errors.loadErrors();
        assertEquals(2, after.size());
        // The untouched entry for question 3 stays first and the new one is appended after it,
        // with order id 2 following the seeded 0 and 1.
        assertEquals(3, ((AnswerEntry) after.entries.get(0)).questionId);
        AnswerEntry added = (AnswerEntry) after.entries.get(1);
        assertEquals(1, added.questionId);
        assertEquals(2, added.orderId);
        assertEquals("a", ((Answer) added.answers.get(0)).answerId);
    }

    @Test
    public void theResultsButtonAndRunningOutOfQuestionsOpenTheFreeResult() {
        ActivityController<FreeTabPagerActivity> controller = Robolectric.buildActivity(FreeTabPagerActivity.class).setup();
        ChapterFragment page = page(controller);
        // getNextStartedActivity removes the intent it returns, so the null checks in the loop
        // show that nothing else started before the last question.
        click(page.errorHistoryButton);
        assertEquals(FreeResultActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        for (int question = 1; question <= 3; question++) {
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            choose(page, 1);
            click(page.checkButton);
            // Each question takes two presses, one to grade row 1 and one to move on; moving past
            // question 3 is what opens the results.
            click(page.checkButton);
        }
        assertEquals(FreeResultActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3/3", text(page.remainingText));
    }
}
