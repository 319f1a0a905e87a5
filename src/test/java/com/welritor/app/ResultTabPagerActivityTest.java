/*
 * Checks the results pager: each tab's ResultFragment lists one chapter's saved wrong answers with
 * the user's pick and the correct one marked, and the pager opens on the tab saved in the
 * settings. Errors and settings are written through JsonStore before the activity is built, so the
 * screen sees them when it starts.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welritor.permisodearmasdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.collection.Answer;
import app.collection.AnswerEntry;
import app.collection.AnswerList;
import app.collection.AppConfig;
import app.data.AppUtils;
import app.quiz.json.JsonStore;
import app.results.ResultFragment;
import app.shared.ExamController;

@RunWith(RobolectricTestRunner.class)
public class ResultTabPagerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        ExamController.instance = null;
    }

    /** The results list of the tab at position, laid out. */
    private static RecyclerView list(ResultTabPagerActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // A tab whose fragment has not been created gives null here, and reading resultsRecycler
        // throws.
        RecyclerView list = ((ResultFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position)).resultsRecycler;
        // Exact measure specs and a full layout make the outer list and the nested answer lists
        // create their row views; without them getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void aSavedWrongAnswerIsListedWithTheUsersAnswerAndTheCorrectOne() {
        JsonStore errors = new JsonStore(0, context, "theme1");
        AnswerList saved = errors.loadErrors();
        ArrayList chosen = new ArrayList();
        chosen.add(new Answer("a", false));
        // Seeds one wrong answer, "a", for question 1 in the theme1 store.
        saved.entries.add(new AnswerEntry(1, 0, AppUtils.formatCurrentDate(), chosen));
        errors.saveErrors(saved);

        RecyclerView list = list(Robolectric.buildActivity(ResultTabPagerActivity.class).setup().get(), 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(R.id.question_number_results)).getText().toString());
        RecyclerView answers = row.findViewById(R.id.recycler_check_box_container);
        String[] letters = {"a", "b", "c"};
        for (int i = 0; i < 3; i++) {
            View answer = answers.getChildAt(i);
            CheckBox box = answer.findViewById(R.id.check_box_element);
            // Each label must start with its letter and a parenthesis, in the order a, b, c.
            assertTrue(box.getText().toString().startsWith(letters[i] + ")"));
            // b is the correct answer; a, the user's, fades to the wrong background.
            assertEquals(i == 1, box.isChecked());
            View container = answer.findViewById(R.id.check_box_item_container);
            if (i == 0) {
                // getCreatedFromResId, from Robolectric's ShadowDrawable, names the resource a
                // background was built from; the other rows must have no background.
                assertEquals(R.drawable.answer_false_transition, shadowOf(container.getBackground()).getCreatedFromResId());
            } else {
                assertNull(container.getBackground());
            }
        }
    }

    @Test
    public void theSavedTabOpensAndAChapterWithoutErrorsShowsTheEmptyLayout() {
        JsonStore settings = new JsonStore(1, context, "configuration");
        AppConfig config = settings.loadSettings();
        // pagerPosition is read when the activity starts, so it is saved before the build.
        config.pagerPosition = 2;
        settings.saveSettings(config);

        ResultTabPagerActivity activity = Robolectric.buildActivity(ResultTabPagerActivity.class).setup().get();
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView list = list(activity, 2);
        // A chapter with no saved errors still yields one item, the no-results text view, in place
        // of question rows.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(context.getString(R.string.no_results), ((TextView) row).getText().toString());
        assertNull(row.findViewById(R.id.question_results));
    }
}
