/*
 * Tests JsonStore's handling of JSON files in the app's private files directory. The first test
 * writes files in older formats and checks that loading rebuilds them and writes them back. The
 * second checks that repeated loads do not leave file descriptors open.
 */
package app.quiz.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.collection.AnswerList;
import app.collection.ext.ProgressState;
import tracking.AnswerTracker;

@RunWith(RobolectricTestRunner.class)
public class JsonStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(context.getFileStreamPath(name).toPath()), StandardCharsets.UTF_8);
    }

    private void write(String name, String json) throws IOException {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void oldVersionCodeIsUpgraded() throws IOException {
        // The old file lists ids 999 and 998, which are not theme2 questions; loading must replace
        // them with the chapter's bank ids, set question_id to the first of them, and keep
        // chapter_repeats at 4.
        write("theme2_e.json", "{\"version_code\":90,\"update_state\":false,\"question_id\":999,"
                + "\"chapter_repeats\":4,\"repository_of_questions_by_id\":[999,998],\"answers\":[]}");
        ProgressState progress = new JsonStore(8, context, "theme2").loadQuestions();
        List<Integer> ids = new AnswerTracker(context, "theme2").getQuestionIds();
        assertEquals(ids, progress.items);
        assertEquals((int) ids.get(0), progress.questionId);
        assertEquals(4, progress.chapterRepeats);
        String saved = read("theme2_e.json");
        // Loading also writes the file back: it now carries version_code 93 and none of the old
        // ids.
        assertTrue(saved, saved.contains("\"version_code\": 93"));
        assertFalse(saved, saved.contains("999"));

        // An error file with a null error_container loads as an empty list and is written back
        // with an empty array.
        write("theme2errors.json", "{\"version_code\":7,\"error_container\":null}");
        assertTrue(new JsonStore(0, context, "theme2").loadErrors().entries.isEmpty());
        assertTrue(read("theme2errors.json").contains("\"error_container\": []"));

        AnswerList source = new AnswerList(93, new ArrayList<>(List.of("entry")));
        // Upgrading from a newer list must reuse the source's entries list itself, not a copy of
        // it.
        assertSame(source.entries, ((AnswerList) new AnswerList(7, null).upgrade(source)).entries);
    }

    private static int openFiles() {
        // Counts this process's open descriptors through /proc/self/fd, which exists only on
        // Linux.
        return new File("/proc/self/fd").list().length;
    }

    @Test
    public void loadingClosesTheFile() {
        // One warm-up round comes before the count, so anything opened only once and then kept is
        // not counted.
        new JsonStore(1, context, "configuration").loadSettings();
        new JsonStore(8, context, "theme1").loadQuestions();
        new JsonStore(2, context, "theme1").loadProgress();
        new JsonStore(0, context, "theme1").loadErrors();
        int before = openFiles();
        for (int i = 0; i < 10; i++) {
            new JsonStore(1, context, "configuration").loadSettings();
            new JsonStore(8, context, "theme1").loadQuestions();
            new JsonStore(2, context, "theme1").loadProgress();
            new JsonStore(0, context, "theme1").loadErrors();
        }
        // Ten rounds of four loads would add forty descriptors if none were closed; the margin of
        // fewer than ten allows for unrelated ones.
        assertTrue(openFiles() - before < 10);
    }
}
