/*
 * Opens the reading screens and checks what their content puts on screen: articles reached by
 * tapping a home card, paragraph fields shown or hidden, a thumbnail that zooms to a full image
 * and back, the recommended shot table, and the help screen opened from a menu. The expected
 * strings mirror the app's content, so changing that content breaks these tests.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.articles.ArticleHeaderHolder;
import app.shared.ExamController;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void acceptPolicy() {
        // The policy is marked accepted because an unaccepted one makes home finish and redirect,
        // leaving no card list to tap.
        ExamController.instance = null;
        Settings.acceptPolicy(context);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the article of the home list's card at the given position, as a tap on the card does. */
    private ArticleHeaderHolder openArticleCard(int position) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling lets the card list bind so the holder at the position exists; the click records
        // the intent that ArticleDetailsActivity is then built from.
        idle();
        RecyclerView cards = home.findViewById(R.id.articles_recycler);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        ArticleDetailsActivity details = Robolectric.buildActivity(ArticleDetailsActivity.class, open).setup().get();
        idle();
        RecyclerView article = details.findViewById(R.id.recycler_article_container);
        // Adapter position 0 of the article list holds the header, which carries the title, intro
        // and the container of paragraph views.
        return (ArticleHeaderHolder) article.findViewHolderForAdapterPosition(0);
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads the view with the given id from each direct child in child order; a child lacking
        // it throws, so every row must have that id.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void anArticleOpensFromItsCardWithItsParagraphsInIdOrder() {
        ArticleHeaderHolder header = openArticleCard(2);
        assertEquals("El cartucho y sus partes", header.titleView.getText().toString());
        assertEquals("Un cartucho reúne en una sola pieza todo lo necesario para el disparo.",
                header.introView.getText().toString());
        assertEquals(Arrays.asList("La vaina", "El pistón", "Los proyectiles"),
                texts(header.subContainer, R.id.paragraph_title));
    }

    @Test
    public void emptyParagraphFieldsAndPictureLessParagraphsAreHidden() {
        ArticleHeaderHolder header = openArticleCard(0);
        View first = header.subContainer.getChildAt(0);
        // Visibility is set per field: in the first paragraph the subtitle and picture are hidden
        // while the end text shows, and the second paragraph hides its end text.
        assertEquals(View.GONE, first.findViewById(R.id.paragraph_subtitle).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.paragraph_thumb_view_icon).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.paragraph_end_desc).getVisibility());
        assertEquals(View.GONE, header.subContainer.getChildAt(1).findViewById(R.id.paragraph_end_desc).getVisibility());
    }

    @Test
    public void aThumbnailZoomsInOnATapAndBackOnATapOfTheExpandedImage() {
        ArticleHeaderHolder header = openArticleCard(1);
        ImageView thumb = header.subContainer.getChildAt(1).findViewById(R.id.paragraph_thumb_view_icon);
        // The expanded image sits in the activity's own layout, outside the article list, so it is
        // found through the thumbnail's context.
        ImageView expanded = ((Activity) thumb.getContext()).findViewById(R.id.expanded_view_image_article);
        assertEquals(View.VISIBLE, thumb.getVisibility());

        thumb.performClick();
        // Advancing the clock 300 ms lets the zoom finish; the thumbnail is then fully transparent
        // behind the expanded image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, expanded.getVisibility());
        assertEquals(0f, thumb.getAlpha(), 0f);

        expanded.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, expanded.getVisibility());
        assertEquals(1f, thumb.getAlpha(), 0f);
    }

    @Test
    public void theShotTableListsEveryRowOfItsAsset() {
        PerdigonActivity perdigon = Robolectric.buildActivity(PerdigonActivity.class).setup().get();
        idle();
        assertEquals("Perdigón recomendado", perdigon.getTitle().toString());
        LinearLayout rows = perdigon.findViewById(R.id.perdigon_list);
        // All ten rows are compared in order, so adding or reordering a row in the table's data
        // means updating this list; get(9) below is the last row.
        assertEquals(Arrays.asList("Codorniz", "Perdiz", "Becada", "Conejo", "Liebre", "Faisán", "Paloma torcaz",
                "Pato", "Zorzal", "Zorro"), texts(rows, R.id.perdigon_title));
        assertEquals("Distancia: 20 - 30 m", texts(rows, R.id.perdigon_distance).get(0));
        assertEquals("Perdigón: nº 2 - 4", texts(rows, R.id.perdigon_shot).get(9));
        assertTrue(((ImageView) rows.getChildAt(0).findViewById(R.id.perdigon_img)).getDrawable() != null);
    }

    private static String helpText(Activity opener, int item, Class<? extends Activity> screenClass) {
        // clickMenuItem fires the options item as a toolbar tap would, and the intent it starts
        // must name the expected help screen.
        shadowOf(opener).clickMenuItem(item);
        Intent help = shadowOf(opener).getNextStartedActivity();
        assertEquals(screenClass.getName(), help.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, help).setup().get();
        idle();
        // content > the activity's fragment container > the fragment's ScrollView > its text
        ViewGroup container = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Each level is cast and indexed at 0, so any change to the help layout's nesting breaks
        // this with a ClassCastException or reads the wrong view.
        return ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void theAppHelpShowsItsText() {
        FreeTabPagerActivity practice = Robolectric.buildActivity(FreeTabPagerActivity.class).setup().get();
        assertTrue(helpText(practice, R.id.help_with_the_application, HelpAppActivity.class).startsWith("Cómo usar la aplicación"));
    }
}
