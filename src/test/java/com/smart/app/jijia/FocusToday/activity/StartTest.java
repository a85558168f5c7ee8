/*
 * Follows the app's start paths under Robolectric. The launcher Intent goes through the splash
 * into pure-info mode, agreeing leads to MainActivity, and minors mode is entered and left again;
 * the pure-info dialog, the splash result and TransferActivity's deeplink walk are checked on
 * their own. AppStart.follow turns each started Intent into the next live activity. An
 * ActiveServer on a free local port, announced through the focus.active.server system property,
 * records the activation uploads.
 */
package com.smart.app.jijia.FocusToday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.smart.app.jijia.FocusToday.AppStart;
import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.TestSupport;
import com.smart.app.jijia.FocusToday.minors.MinorsModeManager;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallWidgetManager;
import com.smart.system.pureinfo.PureInfoDetailActivity;

import activeserver.ActiveServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, pure-info mode, the splash ad and deeplink transfer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherGoesThroughTheSplashToPureInfoThenHomeOrMinorMode() throws Exception {
        // Port 0 lets the server take any free port, which getPort reads back for the property.
        ActiveServer server = new ActiveServer(0);
        System.setProperty("focus.active.server", "http://127.0.0.1:" + server.getPort());
        try {
            // Resets process state so the flow starts as a fresh launch.
            TestSupport.newProcess();
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity pureInfo = AppStart.follow(launcher);
            assertTrue(pureInfo instanceof PureInfoActivity);
            for (int i = 0; i < 3; i++) { // news read before agreeing: no activation yet
                ((ListView) ((ViewGroup) pureInfo.findViewById(R.id.fragmentContainer)).getChildAt(0)).performItemClick(null, 1, 1);
                Robolectric.buildActivity(PureInfoDetailActivity.class, shadowOf(pureInfo).getNextStartedActivityForResult().intent).setup();
            }
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Agrees in the dialog. Idling the main looper runs the work that was posted, after
            // which the next Intent leads home.
            shadowOf(Looper.getMainLooper()).idle();

            Activity home = AppStart.follow(shadowOf(pureInfo).getNextStartedActivityForResult().intent);
            assertTrue(home instanceof MainActivity);
            assertTrue(((ViewGroup) home.findViewById(R.id.fragmentContainer)).getChildCount() > 0);
            // The upload runs off the main thread, so it is polled every 10 ms for up to about 5 s
            // before the first upload is checked to be the system activation.
            for (int i = 0; i < 500 && server.uploads.isEmpty(); i++) Thread.sleep(10);
            assertEquals("system", server.uploads.get(0).get("kind").getAsString());

            MinorsModeManager.getInstance().enableMinorsMode(home, "1234");
            // With minors mode on, the same launcher Intent leads to MinorModeActivity instead of
            // home.
            Activity minor = AppStart.follow(launcher);
            assertTrue(minor instanceof MinorModeActivity);
            minor.findViewById(R.id.btnQuit).performClick();
            Activity quit = AppStart.follow(shadowOf(minor).getNextStartedActivityForResult().intent);
            ((EditText) quit.findViewById(R.id.verifyCodeView)).append("1234");
            Activity back = AppStart.follow(shadowOf(quit).getNextStartedActivityForResult().intent);
            assertTrue(back instanceof MainActivity);
            // Still one upload: passing through home a second time does not activate again.
            assertEquals(1, server.uploads.size());
            View ball = back.findViewById(R.id.ballContainer);
            assertEquals(View.VISIBLE, ball.getVisibility());
            ball.performClick();
            assertEquals(TransferActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            BallWidgetManager.getInstance().updateEnabled("settings", false);
            // Disabling the ball through the manager hides it on the live screen without a
            // relaunch.
            assertEquals(View.GONE, ball.getVisibility());
            back.findViewById(R.id.btnSetting).performClick();
            assertEquals(SettingActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void pureInfoKeepsTheUserUntilTheyAgree() {
        PureInfoActivity activity = Robolectric.setupActivity(PureInfoActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining closes the dialog but keeps the activity open. The close button then shows a
        // new dialog instead of leaving the screen.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnClose).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void splashReturnsItsSceneWithTheResultCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class).putExtra("scene", "cold");
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        // The splash finishes at once and hands back the scene it was started with, under its own
        // result code.
        assertTrue(activity.isFinishing());
        assertEquals(AbsSplashAdActivity.splashResultCode, shadowOf(activity).getResultCode());
        assertEquals("cold", shadowOf(activity).getResultIntent().getStringExtra("scene"));
    }

    @Test
    public void transferOpensEachLinkInOrderSkipsOneNoneTakesAndFinishes() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String link : new String[]{"a://x", "c://z"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "viewer";
            info.activityInfo.name = "viewer.Main";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
        }
        TransferActivity.startActivity("a://x", "b://y", "c://z");
        Intent transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only create is run; the activity walks the links and finishes itself during it.
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, transfer).create().get();

        List<Intent> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened.add(0, next); // the most recent comes first
        }
        // Two of the three links have a handler, so there are two starts, in the order given.
        assertEquals(2, opened.size());
        assertEquals("a://x", opened.get(0).getDataString());
        assertEquals("c://z", opened.get(1).getDataString());
        assertTrue(activity.isFinishing());

        // Without a deeplinks extra there is nothing to open, so the activity finishes straight
        // away.
        TransferActivity empty = Robolectric.buildActivity(TransferActivity.class).create().get();
        assertTrue(empty.isFinishing());
    }
}
