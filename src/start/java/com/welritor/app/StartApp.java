/*
 * Runs the app once under Robolectric from its launcher entry, and keeps the app's files between
 * runs by copying them in first and back out last. The main loop opens each activity the previous
 * one started, through open, until a screen starts nothing more. That last screen is drawn to a
 * PNG, and printTexts prints its visible texts. The billing service and its binding are registered
 * before any activity is built, so a screen that binds to billing during creation finds the
 * service.
 */
package com.welritor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app as Android's launcher would: HomeActivity with the MAIN/LAUNCHER intent, following
 * each screen it opens. The app's files live in target/start/data between starts, so a second start
 * sees what the first one saved. Writes target/start/screen.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The output folder comes from the start.dir system property, with target/start as the
     * fallback when the property is unset.
     */
    private static final File OUT = new File(System.getProperty("start.dir", "target/start"));

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A device with the Play Store's billing service, which the billing stand-in answers.
        ComponentName play = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
        shadowOf(app.getPackageManager()).addIntentFilterForService(play,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // Any bindService call aimed at that component is answered with a plain Binder, so the
        // app's billing connection succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(play, new Binder());
        File saved = new File(OUT, "data");
        // The previous run's files are restored before any activity reads them; on a first run the
        // folder is absent, copy returns at once, and the app starts with no files.
        copy(saved, app.getFilesDir());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, HomeActivity.class.getName());
        Activity shown = open(HomeActivity.class, launch);
        Intent next;
        // Each opened screen's next started intent names the class to open next, and
        // getNextStartedActivity removes that intent from the queue; the loop ends when the latest
        // screen started nothing, and that screen is the one captured.
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            shown = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }

        View root = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws when the width or
        // height is zero, so this needs the window to have been laid out by open.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        OUT.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(OUT, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName() + " (" + shown.getTitle() + ")");
        printTexts(root);
        System.out.println("Picture: " + new File(OUT, "screen.png").getAbsolutePath());
        // The files are written back only after the picture and texts succeed, so a run that
        // throws earlier leaves the saved folder as it was.
        copy(app.getFilesDir(), saved);
    }

    /** As Android does, an activity that finishes while it is created is not started. */
    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // create() runs only onCreate; the rest of the lifecycle is driven only when the activity
        // did not call finish() during creation.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // Idling runs work posted during creation, such as a startActivity, before the caller
        // looks for the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void printTexts(View view) {
        // An invisible or gone view returns before its children are visited, so a hidden subtree
        // prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        // listFiles gives null when the folder does not exist, which makes copy do nothing; only
        // the folder's direct entries are copied, not what lies inside subfolders.
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
