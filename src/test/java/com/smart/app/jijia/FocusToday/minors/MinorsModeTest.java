/*
 * Walks minors mode through its screens under Robolectric. ReadMeActivity leads to
 * SetPasswordActivity, which turns the mode on once the code is typed twice; MinorModeActivity
 * swaps its content for a rest page by time of day; QuitMinorsModeActivity turns the mode off only
 * for the right code; and ForgotPasswordActivity ends it the next day. The singleton
 * MinorsModeManager is checked directly besides the screens. Time is set through SystemClock, and
 * outcomes are read from the next started activity, toasts and EventReporter lines.
 */
package com.smart.app.jijia.FocusToday.minors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.activity.MinorModeActivity;
import com.smart.app.jijia.FocusToday.widget.VerifyCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Minors mode on, its screen, quitting, forgot password, back buttons. */
@RunWith(RobolectricTestRunner.class)
// Lets Robolectric's clock drive System.currentTimeMillis in the TimeUtils stand-in.
@Config(instrumentedPackages = "com.smart.system.commonlib")
public class MinorsModeTest {
    private final MinorsModeManager manager = MinorsModeManager.getInstance();

    /** Moves the clock forward to the day (from 2030-01-01) and hour, in the default time zone. */
    private static void setTime(int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() drops the seconds and milliseconds of the current time, so the result is exactly
        // on the hour.
        c.clear();
        c.set(2030, Calendar.JANUARY, day, hour, 0);
        // Robolectric's clock refuses to move backwards and returns false, so each test must set
        // times in increasing order; the assert catches one that does not.
        assertTrue(SystemClock.setCurrentTimeMillis(c.getTimeInMillis()));
    }

    private static void type(Activity activity, String digits) {
        VerifyCodeView view = activity.findViewById(R.id.verifyCodeView);
        for (char digit : digits.toCharArray()) {
            // Digits are appended one at a time, as a user types, so the view acts once the code
            // is complete.
            view.append(String.valueOf(digit));
        }
    }

    private static String codeText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.verifyCodeView)).getText().toString();
    }

    private static Class<?> nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns only the target class, or null when nothing was started.
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    private static void turnOn(String code) {
        Activity screen = Robolectric.setupActivity(Activity.class);
        MinorsModeManager.getInstance().enableMinorsMode(screen, code);
        assertTrue(screen.isFinishing()); // with the screens below it: back does not leave the mode
    }

    private static boolean logged(String event) {
        // Matches the whole message exactly, unlike the contains checks used in the other test
        // files.
        return ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(l -> l.msg.equals(event));
    }

    @Test
    public void readMeThenTheCodeTwiceTurnsTheModeOn() {
        ReadMeActivity readMe = Robolectric.setupActivity(ReadMeActivity.class);
        readMe.findViewById(R.id.btnSubmit).performClick();
        assertEquals(SetPasswordActivity.class, nextStarted(readMe));
        assertTrue(readMe.isFinishing());

        SetPasswordActivity set = Robolectric.setupActivity(SetPasswordActivity.class);
        type(set, "1234");
        assertEquals("确认密码", ((TextView) set.findViewById(R.id.tvTitle)).getText().toString());
        // The first four digits move the screen to the confirm step and clear the field. A second
        // entry that differs clears it again and leaves the mode off.
        assertEquals("", codeText(set));
        type(set, "4321");
        assertEquals("与刚才输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", codeText(set));
        assertFalse(manager.isMinorsMode());

        // The matching entry turns the mode on, stores the code and opens MinorModeActivity.
        type(set, "1234");
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.isMinorsMode());
        assertTrue(manager.checkPassword("1234"));
        assertEquals(MinorModeActivity.class, nextStarted(set));
        assertTrue(set.isFinishing());
        assertTrue(logged("minors_mode_toggle {action=on}"));
    }

    @Test
    public void contentByDayRestPageByNightAndTheQuitButton() {
        // At 10:00 on day 1 the content fragment tagged MINORS is shown and the rest view is
        // hidden.
        setTime(1, 10);
        ActivityController<MinorModeActivity> controller = Robolectric.buildActivity(MinorModeActivity.class).setup();
        MinorModeActivity activity = controller.get();
        View rest = activity.findViewById(R.id.loadStateView);
        FrameLayout container = activity.findViewById(R.id.fragmentContainer);
        assertEquals(View.GONE, rest.getVisibility());
        assertEquals(1, container.getChildCount());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MINORS"));

        setTime(1, 22);
        // At 22:00 the rest page applies. The time-changed broadcast, delivered when the looper
        // idles, switches the open screen without a restart.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rest.getVisibility());
        assertEquals(0, container.getChildCount());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MINORS"));

        // At 7:00 on day 2 the content is back.
        setTime(2, 7);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, rest.getVisibility());
        assertEquals(1, container.getChildCount());

        activity.findViewById(R.id.btnQuit).performClick();
        assertEquals(QuitMinorsModeActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // A screen created at 23:00 starts on the rest page directly.
        setTime(2, 23);
        controller = Robolectric.buildActivity(MinorModeActivity.class).setup();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.loadStateView).getVisibility());
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("MINORS"));
        controller.pause().stop().destroy();
    }

    @Test
    public void quitWithTheRightCodeOnlyAndForgotPassword() {
        turnOn("1234");
        QuitMinorsModeActivity quit = Robolectric.setupActivity(QuitMinorsModeActivity.class);
        // A wrong code clears the field and keeps both the screen and the mode.
        type(quit, "0000");
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", codeText(quit));
        assertTrue(manager.isMinorsMode());
        assertFalse(quit.isFinishing());

        type(quit, "1234");
        assertEquals("青少年模式已退出", ShadowToast.getTextOfLatestToast());
        assertFalse(manager.isMinorsMode());
        assertTrue(quit.isFinishing());
        // After leaving, the screen restarts the app through a launcher-category Intent.
        assertTrue(shadowOf(quit).getNextStartedActivity().hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(logged("minors_mode_toggle {action=off}"));

        quit = Robolectric.setupActivity(QuitMinorsModeActivity.class);
        quit.findViewById(R.id.tvForgetPassword).performClick();
        assertEquals(ForgotPasswordActivity.class, nextStarted(quit));
        assertTrue(quit.isFinishing());
    }

    @Test
    public void forgotPasswordEndsTheModeTheNextDay() {
        setTime(1, 10);
        turnOn("1234");
        ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
        TextView submit = forgot.findViewById(R.id.btnSubmit);
        // The first tap only turns the button into its apply step; applying takes another tap.
        submit.performClick();
        assertEquals("申请退出青少年模式", submit.getText().toString());
        submit.performClick(); // too soon after the first tap: dropped
        assertFalse(forgot.isFinishing());

        setTime(1, 11);
        // An hour later the tap is accepted and the screen closes, but the mode stays on for the
        // rest of the day, still on at 23:00.
        submit.performClick();
        assertTrue(forgot.isFinishing());
        assertEquals("申请已发送，请于次日再来", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.isMinorsMode());
        setTime(1, 23);
        assertTrue(manager.isMinorsMode());

        setTime(2, 0);
        // At midnight of day 2 the mode ends and the stored forgotPasswordEndDate is cleared.
        assertFalse(manager.isMinorsMode());
        assertNull(manager.load().forgotPasswordEndDate);
        assertTrue(logged("minors_mode_btn_click {btnClick=apply_quit_minors_mode}"));
    }

    @Test
    public void backButtonsCloseTheMinorsScreens() {
        for (Class<? extends Activity> type : List.of(ReadMeActivity.class, SetPasswordActivity.class,
                QuitMinorsModeActivity.class, ForgotPasswordActivity.class)) {
            Activity activity = Robolectric.setupActivity(type);
            // performClick returns true only when a click listener ran, so this also proves that
            // each screen's btnBack has one.
            assertTrue(activity.findViewById(R.id.btnBack).performClick());
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }
}
