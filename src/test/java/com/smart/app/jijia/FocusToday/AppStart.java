/*
 * Drives the app under Robolectric: follow launches an activity and keeps launching whatever it
 * starts, while start picks the intent, optionally taps the agreement's positive button, then
 * walks the landed screen and any open dialog to print texts and render a PNG. The main looper is
 * idled after each launch and tap so posted work, such as a started activity, is recorded before
 * it is read.
 */
package com.smart.app.jijia.FocusToday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import activeserver.ActiveServer;

/**
 * Starts the app as a user would (README): the manifest's launcher, or -Dactivity=CLASS, followed
 * through the screens it starts to the one it lands on, whose texts are printed and whose
 * screenshot goes to -Dscreenshot (default target/screen.png); -Dagree=true taps the agreement's
 * "agree" and follows on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** Launches the intent's activity and follows what it starts; returns the screen it lands on. */
    public static Activity follow(Intent intent) throws Exception {
        Activity current = launch(intent);
        // At most 20 hops, so screens that keep starting each other cannot loop forever.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity shadow = shadowOf(current);
            // Activity.startActivity goes through startActivityForResult with request code -1, so
            // plain starts appear here too.
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            // Nothing new was started: the current screen is where the app lands.
            if (forResult == null) {
                break;
            }
            Activity next = launch(forResult.intent);
            // A screen started for a result (requestCode >= 0) that has already finished is a
            // pass-through: its result goes back to the caller, which stays current; a plain
            // start, or a screen still open, becomes current.
            if (next.isFinishing() && forResult.requestCode >= 0) {
                ShadowActivity nextShadow = shadowOf(next);
                shadow.receiveResult(forResult.intent, nextShadow.getResultCode(), nextShadow.getResultIntent());
            } else {
                current = next;
            }
        }
        return current;
    }

    private static Activity launch(Intent intent) throws Exception {
        // The intent must name its component, since the class is loaded by that name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped with its whole subtree, so only what a user would
        // see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Points focus.active.server at a local ActiveServer unless already set; the server is
        // built with port 0 and its port read back.
        if (System.getProperty("focus.active.server") == null) {
            ActiveServer server = new ActiveServer(0);
            System.setProperty("focus.active.server", "http://127.0.0.1:" + server.getPort());
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("activity");
        // Without -Dactivity the launcher intent is used; a name starting with "." is taken
        // relative to the package, so ".ui.X" becomes pkg + ".ui.X".
        Intent intent = name == null
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(pkg, name.startsWith(".") ? pkg + name : name);
        Activity screen = follow(intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Boolean.getBoolean reads the system property, true only for "true" in any case; the tap
        // needs the latest dialog to be a showing AlertDialog.
        if (Boolean.getBoolean("agree") && dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Relies on the tap starting a screen from the current one; the idle above lets that
            // start be recorded first.
            screen = follow(shadowOf(screen).getNextStartedActivityForResult().intent);
            // The dialog counts as gone, so it is left out of the texts and the screenshot.
            dialog = null;
        }

        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // An open dialog has its own window, so its texts are collected after the screen's.
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        texts.forEach(text -> System.out.println("  " + text));

        // At w360dp-h640dp and xhdpi's 2x density the decor view is about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog on the same canvas: a 600-pixel-wide dialog on a 720-pixel-wide
            // screen is drawn from x = 60.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and its folder must exist for the stream
        // to open.
        String file = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
