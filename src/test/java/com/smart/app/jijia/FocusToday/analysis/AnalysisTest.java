/*
 * Checks activation uploads and the maps that EventReporter logs. UploadActiveUtils sends system,
 * custom and next-day retention uploads to an ActiveServer on a local port, and each test reads
 * the outcome from three places: the server's recorded uploads, the JSON status records kept in
 * Prefs and the EventReporter lines. setUp makes every test a fresh process, zeroes
 * DetailPageActiveHelper's static counters and reported flag, and marks the user as new at version
 * code 10608001. Uploads are asynchronous, so results are polled through await.
 */
package com.smart.app.jijia.FocusToday.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.smart.app.jijia.FocusToday.analysis.AnalyticsEvents.*;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.smart.app.jijia.FocusToday.MyApplication;
import com.smart.app.jijia.FocusToday.Prefs;
import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.TestSupport;
import com.smart.app.jijia.FocusToday.activity.PureInfoActivity;
import com.smart.app.jijia.FocusToday.analysis.uploadactive.UploadActiveResult;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallBean;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;
import com.smart.app.jijia.FocusToday.utils.DateUtils;
import com.smart.system.pureinfo.PureInfoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import activeserver.ActiveServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    private ActiveServer server;
    /**
     * The singleton instance; it is called repeatedly to prove that it uploads only once.
     */
    private final UploadActiveUtils utils = UploadActiveUtils.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new ActiveServer(0);
        System.setProperty("focus.active.server", "http://127.0.0.1:" + server.getPort());
        TestSupport.newProcess();
        // These statics outlive a test, so without the reset a count from one test would bring the
        // next one toward the custom-activation threshold early.
        for (String name : new String[]{"customActiveCount", "customActiveNextDayCount"}) {
            TestSupport.resetStatic(DetailPageActiveHelper.class, name, 0);
        }
        TestSupport.resetStatic(DetailPageActiveHelper.class, "conditionReported", false);
        // Marks the user as first installed at the app's own version code, so the user counts as
        // new and system activation is allowed.
        Prefs.saveLong("new_user_version_code", 10608001L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 500 tries, about 5 s, then asserts once more so a timeout
        // fails with the condition still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    private static String log() {
        // The whole log joined by newlines, so contains() can match any event logged during the
        // test.
        return ShadowLog.getLogsForTag("EventReporter").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private static String record(String key) {
        // String.valueOf turns a missing record into the text "null", which the tests compare
        // against.
        return String.valueOf(Prefs.getString(key, null));
    }

    private static String daysAgo(int days) {
        // The long literal keeps the day count times 86,400,000 from overflowing int.
        return DateUtils.formatter.get().format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    @Test
    public void systemActivationUploadsOnceForNewUsers() throws Exception {
        utils.startSystemActiveUpload();
        await(() -> log().contains("upload_system_active {appChannel=oppo"));
        assertTrue(record("upload_system_active_record").contains("\"status\":1"));
        // The body must match exactly: an empty IMEI, a 36-character OAID, then the channel,
        // version name and version code.
        assertTrue(server.uploads.get(0).toString().matches("\\{\"kind\":\"system\",\"imei\":\"\",\"oaid\":\".{36}\",\"channel\":\"oppo\",\"versionName\":\"1.6.8.a\",\"versionCode\":10608001}"));
        // A second call after success sends nothing more, because the record with status 1 stops
        // it.
        utils.startSystemActiveUpload();
        TestSupport.newProcess(); // an old user, first installed before 10608001
        // Clearing Prefs removes new_user_version_code, so the user counts as old and neither an
        // upload nor a record is made.
        Prefs.getPrefs(MyApplication.getInstance()).edit().clear().commit();
        utils.startSystemActiveUpload();
        assertEquals(1, server.uploads.size());
        assertEquals("null", record("upload_system_active_record"));
    }

    @Test
    public void activationErrors() throws Exception {
        var cm = MyApplication.getInstance().getSystemService(ConnectivityManager.class);
        var connected = cm.getActiveNetworkInfo();
        // With no active network, both kinds break off with netNotConnected before any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        utils.startSystemActiveUpload();
        utils.startCustomActiveUpload();
        await(() -> log().contains("breakReason=netNotConnected, eventType=systemActive,")
                && log().contains("breakReason=netNotConnected, eventType=customActive,"));
        // The custom record stores status -1 for this failure.
        assertTrue(record("upload_active_record").contains("\"status\":-1"));
        shadowOf(cm).setActiveNetworkInfo(connected);
        utils.startSystemActiveUpload(); // kept in memory only: retried
        await(() -> log().contains("success=true}"));

        TestSupport.newProcess(); // app data cleared, same device: refused as a second activation
        // The local record is dropped while the server still holds this device's upload, which
        // brings the duplicate refusal, stored as status 0.
        Prefs.saveString("upload_system_active_record", null);
        utils.startSystemActiveUpload();
        await(() -> log().contains("errorCode=duplicate, errorMessage=upload refused: duplicate"));
        assertTrue(record("upload_system_active_record").contains("\"status\":0"));

        TestSupport.newProcess(); // a device that gives neither IMEI nor OAID
        MyApplication.getInstance().getSharedPreferences("oaid_service", 0).edit().putString("oaid", "").commit();
        // Prefs are cleared but the new-user mark is put back, so the missing unique id is the
        // only reason left to stop.
        Prefs.getPrefs(MyApplication.getInstance()).edit().clear().putLong("new_user_version_code", 10608001L).commit();
        utils.startSystemActiveUpload();
        await(() -> log().contains("breakReason=uniqueIdNotFound, eventType=systemActive,"));
    }

    /** Taps the first news item of the pure-info feed and opens the detail page it starts. */
    private static ActivityController<PureInfoDetailActivity> page(int seconds) {
        // showDialogWhenCreate=false skips the agreement dialog, so the feed can be tapped right
        // away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PureInfoActivity.class).putExtra("showDialogWhenCreate", false);
        PureInfoActivity host = Robolectric.buildActivity(PureInfoActivity.class, intent).setup().get();
        ((ListView) ((ViewGroup) host.findViewById(R.id.fragmentContainer)).getChildAt(0)).performItemClick(null, 1, 1);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        var page = Robolectric.buildActivity(PureInfoDetailActivity.class, intent).setup();
        // Advancing the main looper's clock by the given seconds stands for the time spent on the
        // page before any pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return page;
    }

    @Test
    public void detailPagesStartTheUploadsAndReportOnce() throws Exception {
        // Shipped config: custom activation at the 3rd page, retention after 2 stays of 15 s.
        utils.startCustomActiveNextDayUpload(); // no retention before the custom activation
        page(14).pause(); // left early: not counted
        page(15);
        // Opening the third page reaches the count of three; detailTime=0 in the event shows that
        // time on it played no part.
        var third = page(0);
        third.pause();
        await(() -> record("upload_active_record").contains("\"status\":1"));
        assertTrue(log().contains("meet_custom_active_cond {appChannel=oppo, detailCount=3, detailTime=0}"));
        utils.startCustomActiveNextDayUpload(); // same day: no retention
        // Gives any wrongly started retention upload time to arrive before checking that the
        // server holds only the custom one.
        Thread.sleep(200);
        assertTrue(server.uploads.toString().matches("\\[\\{\"kind\":\"custom\",[^]]*]"));

        // Backdating the custom record by one day makes the next qualifying stay count as day-1
        // retention.
        Prefs.saveString("upload_active_record", "{\"date\":\"" + daysAgo(1) + "\",\"status\":1}");
        TestSupport.newProcess();
        // page(15) was the first 15-second stay. Resuming the third page and idling another 15 s
        // gives the second.
        third.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // 2 of 2
        await(() -> log().contains("upload_custom_active_next_day"));
        assertTrue(server.uploads.get(1).toString().startsWith("{\"kind\":\"retention\",\"day\":1,"));
        // The next-day record is keyed by day number, here "1", and each entry keeps its own
        // status.
        assertTrue(record("upload_active_next_day_record").matches("\\{\"1\":\\{.*\"status\":1}}"));
        utils.startCustomActiveNextDayUpload();
        assertEquals(2, server.uploads.size());
        // The first and last index are equal, so meet_custom_active_cond was logged only once,
        // even after the restart.
        assertEquals(log().indexOf("meet_custom_active_cond"), log().lastIndexOf("meet_custom_active_cond"));
    }

    @Test
    public void eachReportLogsItsMap() {
        // Device fields shared by several events, built from Build so the expected text matches
        // whatever device is emulated.
        String b = "brand=" + Build.BRAND + ", ", m = "manufacturer=" + Build.MANUFACTURER + ", ";
        String dev = b + m + "model=" + Build.MODEL + ", ", c = "{appChannel=oppo, ";
        BallBean ball = ClassUtils.fromJson("{\"id\":\"w\",\"name\":\"n\"}", BallBean.class);
        UploadActiveResult bad = ClassUtils.fromJson("{\"error\":{\"code\":\"c\",\"message\":\"e\"}}", UploadActiveResult.class);
        reportOaidResult("00000000-0000-0000-0000-000000000000");
        reportOaidResult("id");
        reportCustomActiveCondition(3, 0);
        reportMinorsModeButtonClick("quit");
        reportMinorsModeDialog("setting", 1);
        // A first start 31 days ago makes the home dialog report aliveDays as 30+, against 0 for
        // the setting dialog logged before it.
        Prefs.saveString("first_start_date", daysAgo(31));
        reportMinorsModeDialog("home", null);
        reportMinorsModeToggle("on");
        reportActiveBreakReason("customActiveNextDay", "uniqueIdNotFound", 2);
        reportUploadActiveResult("upload_custom_active", new UploadActiveResult(), "d");
        reportUploadCustomActiveNextDay(null, bad, "d");
        reportWidgetClick(ball, null, "setting", null, null);
        reportWidgetClick(ball, true, "home", false, false);
        reportWidgetHpExposure(ball, true);
        reportWidgetHpLongPress(ball, false);
        reportWidgetSwitchClick(true);
        // The replace turns each trailing ", " before a newline into "}", closing the lines that
        // end with device fields. The maps print their keys in alphabetical order, such as brand,
        // breakReason, diffDay, eventType, manufacturer.
        assertEquals(String.join("\n",
                "get_oaid {" + dev + "oaid=000, sdk_int=35}",
                "get_oaid {" + dev + "oaid=ok, sdk_int=35}",
                "meet_custom_active_cond " + c + "detailCount=3, detailTime=0}",
                "minors_mode_btn_click {btnClick=quit}",
                "minors_mode_dialog {aliveDays=0, btnClick=to_set, scene=setting}",
                "minors_mode_dialog {aliveDays=30+, btnClick=null, scene=home}",
                "minors_mode_toggle {action=on}",
                "upload_active_break_reason " + c + b + "breakReason=uniqueIdNotFound, diffDay=2, eventType=customActiveNextDay, " + m,
                "upload_custom_active " + c + b + m + "reqDate=d, success=false}",
                "upload_custom_active_next_day " + c + b + "diffDay=null, errorCode=c, errorMessage=e, " + m + "reqDate=d, success=false}",
                "widget_click {from=setting, name=n, which=w}",
                "widget_click {from=home, isChecked=false, isDefault=true, name=n, status=single, which=w}",
                "widget_hp_exp {isDefault=true, name=n, which=w}",
                "widget_hp_longpress {isDefault=false, name=n, which=w}",
                "widget_switch_click {isChecked=true}").replace(", \n", "}\n"), log());
    }
}
