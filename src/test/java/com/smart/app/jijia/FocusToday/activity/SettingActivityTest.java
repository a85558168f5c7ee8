/*
 * Drives SettingActivity under Robolectric the way a user would. Each test opens the screen
 * through launch(), taps rows or switches found by id, by text or by position, and checks what
 * follows: visibility, text size, saved Prefs keys, the next started Intent, toasts and the newest
 * EventReporter log line. Tests that depend on config replace ConfigRepository's private config
 * field by reflection through setConfig and shippedConfigWith, and restoreConfig clears it after
 * every test. To see a changed config or Prefs value, a test launches a fresh screen.
 */
package com.smart.app.jijia.FocusToday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.app.jijia.FocusToday.ConfigRepository;
import com.smart.app.jijia.FocusToday.Prefs;
import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.json.GsonHolder;
import com.smart.app.jijia.FocusToday.minors.ReadMeActivity;
import com.smart.app.jijia.FocusToday.network.resp.CfgGetResponse;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallWidgetManager;
import com.smart.app.jijia.FocusToday.utils.DateUtils;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The settings screen's rows, run as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void restoreConfig() throws Exception {
        // Without this reset, a config edited by shippedConfigWith would stay in the singleton
        // repository and reach later tests run in the same process.
        setConfig(null);
    }

    private static void setConfig(CfgGetResponse.Cfg cfg) throws Exception {
        // Writes the private ConfigRepository.config field by reflection. A null value makes
        // currentCfg() return the shipped config, which shippedConfigWith depends on.
        Field field = ConfigRepository.class.getDeclaredField("config");
        field.setAccessible(true);
        field.set(ConfigRepository.getInstance(), cfg);
    }

    /** The shipped config with one text replaced. */
    private static void shippedConfigWith(String from, String to) throws Exception {
        // Clears any earlier override first, so currentCfg() returns the shipped config and not a
        // config edited before. The edit is a plain text replace on the JSON, so `from` must match
        // the serialized form exactly, quotes included, as in "\"auditMode\":false".
        setConfig(null);
        String json = GsonHolder.gson.toJson(ConfigRepository.currentCfg()).replace(from, to);
        setConfig(GsonHolder.gson.fromJson(json, CfgGetResponse.Cfg.class));
    }

    private static SettingActivity launch() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches from the decor view, so it also finds views added outside the layout, such as
        // the minors prompt that is added into the root view. Returns null when nothing matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Intent nextStarted(Activity activity) {
        // Pops one recorded Intent per call, so each call consumes it. Returns null once none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String value(View item) {
        // Works only on SettingItem rows and reads their right-hand value text, such as the chosen
        // font-size label.
        return ((SettingItem) item).getValueTextView().getText().toString();
    }

    private static String lastEvent() {
        // Throws when nothing was logged under the tag, because size()-1 is then -1.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventReporter");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void rowsFollowTheConfigAndBackCloses() throws Exception {
        SettingActivity activity = launch();
        // With the shipped config all five rows show. The rating row stays hidden because the
        // market package and the ten days of use it needs are both absent.
        for (int id : new int[]{R.id.itemQq, R.id.itemWechat, R.id.itemFeedback, R.id.itemPushNews, R.id.itemPushWeather}) {
            assertEquals(View.VISIBLE, view(activity, id).getVisibility());
        }
        assertEquals("QQ:YOUR_QQ_GROUP", value(view(activity, R.id.itemQq)));
        assertEquals(View.GONE, view(activity, R.id.itemRating).getVisibility());
        view(activity, R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());

        // An empty group key hides the itemQq row. The surrounding quotes make the replace match
        // only that exact value.
        shippedConfigWith("\"YOUR_QQ_GROUP_KEY\"", "\"\"");
        assertEquals(View.GONE, view(launch(), R.id.itemQq).getVisibility());
        // Audit mode hides both push switches on a fresh screen.
        shippedConfigWith("\"auditMode\":false", "\"auditMode\":true");
        activity = launch();
        assertEquals(View.GONE, view(activity, R.id.itemPushNews).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.itemPushWeather).getVisibility());
    }

    @Test
    public void fontSizeChoiceRescalesTitlesAndIsKept() throws Exception {
        SettingActivity activity = launch();
        SettingItem item = view(activity, R.id.itemFontSize);
        TextView title = view(activity, R.id.tvTitle), row = item.getTitleTextView();
        // The sizes are captured before the choice, so the effect can be checked as growth instead
        // of exact pixels.
        float titleSize = title.getTextSize(), rowSize = row.getTextSize();
        assertEquals("中", value(item));

        item.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertTrue(title.getTextSize() > titleSize);
        assertTrue(row.getTextSize() > rowSize);
        assertEquals("特大", value(item));

        activity = launch(); // the next screen started, in the same process too
        assertEquals("特大", value(view(activity, R.id.itemFontSize)));
        Configuration atScale = new Configuration(getApplication().getResources().getConfiguration());
        atScale.fontScale = 1.6f; // the layout's 18sp title at that scale, as the system sizes sp
        // The expected value applies scale 1.6 to 18sp with the display metrics of that
        // configuration. The shown size is compared with zero tolerance against the rounded
        // figure, so it must land on that whole pixel.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getApplication().createConfigurationContext(atScale).getResources().getDisplayMetrics());
        assertEquals(Math.round(expected), ((TextView) view(activity, R.id.tvTitle)).getTextSize(), 0f);
    }

    @Test
    public void switchesAreSavedAndPassedOn() throws Exception {
        SettingActivity activity = launch();
        ((SettingItemSwitch) view(activity, R.id.itemPersonalRecommend)).getSwitch().performClick();
        // Passing true as the default makes the check fail if the key was never written, so false
        // proves that the tap was saved.
        assertFalse(Prefs.getBoolean("personalized_recommendation", true));

        ((SettingItemSwitch) view(activity, R.id.itemPushNews)).getSwitch().performClick();
        assertFalse(Prefs.getBoolean("setting_push_news", true));
        ((SettingItemSwitch) view(activity, R.id.itemPushWeather)).getSwitch().performClick();
        assertFalse(Prefs.getBoolean("setting_push_weather", true));
        // A newly launched screen reads the saved value back into its switch.
        assertFalse(((SettingItemSwitch) view(launch(), R.id.itemPushNews)).getSwitch().isChecked());
    }

    @Test
    public void minorsPromptShowsInTheRootAndReportsTheChoice() {
        SettingActivity activity = launch();
        ViewGroup root = view(activity, R.id.root);
        int children = root.getChildCount();
        view(activity, R.id.itemMinorsMode).performClick();
        // The prompt is added as a child of the root view, not shown as a dialog, so a larger
        // child count is what shows it appeared.
        assertTrue(root.getChildCount() > children);
        withText(activity, "去设置").performClick();
        assertEquals(ReadMeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The report carries both the button chosen and the scene it was shown in.
        assertTrue(lastEvent().contains("btnClick=to_set, scene=setting"));

        view(activity, R.id.itemMinorsMode).performClick();
        withText(activity, "我知道了").performClick();
        // Null, because the earlier ReadMeActivity Intent was already consumed and this button
        // starts nothing new.
        assertEquals(null, nextStarted(activity));
        assertTrue(lastEvent().contains("btnClick=I_got"));
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity activity = launch();
        view(activity, R.id.itemAbout).performClick();
        // Feeds the Intent that the About row started into a real AboutActivity, so the version
        // text is checked on the screen it opens and not only in the Intent.
        assertTrue(withText(Robolectric.buildActivity(AboutActivity.class, nextStarted(activity)).setup().get(), "1.6.8.a") != null);
    }

    @Test
    public void contactRowsOpenTheAppsOrSayWhatIsMissing() {
        SettingActivity activity = launch();
        // With checkActivities on, Robolectric resolves each started Intent against the package
        // manager, so with no handler registered the itemQq row falls to its toast.
        shadowOf(getApplication()).checkActivities(true);
        view(activity, R.id.itemQq).performClick();
        assertEquals("请先安装手Q客户端", ShadowToast.getTextOfLatestToast());

        // The link must equal, character for character, what the row builds from the configured
        // key, or the registered handler will not match it.
        String link = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY";
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mobileqq";
        info.activityInfo.name = "QqChat";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent().setData(Uri.parse(link)), info);
        view(activity, R.id.itemQq).performClick();
        // Once a handler is registered for exactly that link, the same tap starts it.
        assertEquals(link, nextStarted(activity).getDataString());

        // No handler was registered for the itemWechat row, so it shows its own toast.
        view(activity, R.id.itemWechat).performClick();
        assertEquals("请先安装微信客户端或升级最新版本", ShadowToast.getTextOfLatestToast());
    }

    private static void startedDaysAgo(int days) {
        // Stores first_start_date as a whole number of days before now. The long literal keeps the
        // product from overflowing int: 25 days is 2,160,000,000 ms, above the int limit of
        // 2,147,483,647.
        Prefs.saveString("first_start_date", DateUtils.formatter.get().format(new Date(System.currentTimeMillis() - days * 86400000L)));
    }

    @Test
    public void ratingRowNeedsTheMarketAndTenDays() {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.heytap.market";
        // The market package at version code 84000, together with ten days since first start,
        // makes the rating row visible. Nine days hides it, so ten is the boundary.
        market.setLongVersionCode(84000);
        shadowOf(getApplication().getPackageManager()).installPackage(market);
        startedDaysAgo(10);
        SettingActivity activity = launch();
        View rating = view(activity, R.id.itemRating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        rating.performClick();
        // The rating Intent names the market package explicitly.
        assertEquals("com.heytap.market", nextStarted(activity).getPackage());

        startedDaysAgo(9);
        assertEquals(View.GONE, view(launch(), R.id.itemRating).getVisibility());
    }

    @Test
    public void feedbackOpensTheBrowserWithTheUsersQuery() {
        SettingActivity activity = launch();
        view(activity, R.id.itemFeedback).performClick();
        Intent browser = nextStarted(activity);
        // The first six characters of the user id serve as both the nickname suffix and the openid
        // in the query.
        String id = CpuNativeDataLoader.getUserId(activity).substring(0, 6);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://support.qq.com/product/YOUR_FEEDBACK_PRODUCT_ID", browser.getStringExtra("url"));
        assertEquals("nickname=热心用户_" + id + "&avatar=https://txc.qq.com/static/desktop/img/products/def-product-logo.png&openid="
                + id + "&uid=", browser.getStringExtra("query"));
        assertEquals("click_feedback {scene=setting}", lastEvent());
    }

    @Test
    public void ballSwitchAndRowsWork() {
        // Starts as true, so a false afterwards can only come from the listener being called.
        boolean[] told = {true};
        BallWidgetManager.Listener listener = enabled -> told[0] = enabled;
        BallWidgetManager.getInstance().addListener(listener);
        SettingActivity activity = launch();
        ViewGroup container = view(activity, R.id.itemContainer);
        // Found by position: child 10 is the ball switch and child 11 the weather shortcut, out of
        // 12 children. Adding or moving rows in the container shifts both indexes.
        SettingItemSwitch swItem = (SettingItemSwitch) container.getChildAt(10);
        assertEquals("在首页显示悬浮球", swItem.getTitleTextView().getText().toString());
        assertEquals(12, container.getChildCount());

        swItem.getSwitch().performClick();
        // Removed right after the tap, so the listener does not outlive the test inside the
        // singleton manager.
        BallWidgetManager.getInstance().removeListener(listener);
        assertFalse(told[0]);
        assertFalse(BallWidgetManager.getInstance().isEnabled());
        assertEquals("widget_switch_click {isChecked=false}", lastEvent());

        container.getChildAt(11).performClick();
        // Read from the application's shadow, where TransferActivity's start is recorded, not from
        // the activity's.
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), intent.getComponent().getClassName());
        // The weather link is the first entry of the deeplinks array that TransferActivity tries
        // in order.
        assertEquals("https://tianqi.qq.com/", intent.getStringArrayExtra("deeplinks")[0]);
        assertEquals("widget_click {from=setting, isChecked=false, name=天气, which=weather}", lastEvent());
    }
}
