/*
 * Robolectric checks of app pieces that run without launching a screen: the ad spot lookup, the
 * OPPO market handler's version gate, font-scale storage and index mapping, logging behind a debug
 * switch, and generated view bindings. Each check sets up the state it reads itself, for example a
 * fake market installed through the shadow package manager or FontScaleHelper's cache reset with
 * TestSupport.resetStatic.
 */
package com.smart.app.jijia.FocusToday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.app.jijia.FocusToday.databinding.DialogAuth2Binding;
import com.smart.app.jijia.FocusToday.databinding.FloatBallViewBinding;
import com.smart.app.jijia.FocusToday.databinding.FloatBallWeatherViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The parts that need no screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneTest {

    @Test
    public void adSpotListGivesTheKnownPairOrAnEmptyObject() {
        // The OPPO channel yields a JSON object whose data array has at least one entry.
        assertTrue(AdSpotConfigs.getAdSpotList("JJ_WorldStory", "channelOPPO").startsWith("{\"data\":[{"));
        // Pins that these two splits of the same joined text give the same list.
        assertEquals(AdSpotConfigs.getAdSpotList("JJ_WorldStory", "channelMytest"),
                AdSpotConfigs.getAdSpotList("JJ", "WorldStory_channelMytest"));
        // A channel with no entry gives the literal empty object, not null.
        assertEquals("{}", AdSpotConfigs.getAdSpotList("JJ_WorldStory", "channelVIVO"));
    }

    /**
     * Registers a package with just a name and version code, enough for the package manager to
     * report it as installed.
     */
    private static void installMarket(String pkg, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void oppoHandlerFollowsTheMarketsVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppMarketRouter.MarketHandler handler = AppMarketRouter.getHandler("oppo");
        assertNotNull(handler);
        // With no market installed the handler is unavailable and refuses to launch.
        assertFalse(handler.isAvailable(activity));
        assertFalse(handler.launchRating(activity));

        // 83999 is refused and 84000 accepted, fixing the minimum market version at exactly 84000.
        installMarket("com.heytap.market", 83999);
        assertFalse(handler.isAvailable(activity));
        installMarket("com.heytap.market", 84000);
        assertTrue(handler.isAvailable(activity));
        assertTrue(handler.launchRating(activity));
        // The rating launch targets the market package and puts this app's package into the oaps
        // comment link.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.heytap.market", started.getPackage());
        assertEquals("oaps://mk/developer/comment?pkg=" + activity.getPackageName(), started.getDataString());

        // Names match case-sensitively: "oppo" and "xiaomi" resolve, while "OPPO", "huawei" and
        // null give null.
        assertNotNull(AppMarketRouter.getHandler("xiaomi"));
        assertNull(AppMarketRouter.getHandler("huawei"));
        assertNull(AppMarketRouter.getHandler("OPPO"));
        assertNull(AppMarketRouter.getHandler(null));
    }

    @Test
    public void fontScaleIsStoredOrDefaultAndFallsBackToIndexOne() throws Exception {
        // Setting cachedFontScale to -1 makes the next getFontScale read prefs again; without this
        // the second read below would return the cached 1.2.
        TestSupport.resetStatic(FontScaleHelper.class, "cachedFontScale", -1f);
        assertEquals(1.2f, FontScaleHelper.getFontScale(RuntimeEnvironment.getApplication()), 0f);
        // commit writes synchronously, so the stored value is in place before the next read.
        Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().putFloat("font_scale", 1.6f).commit();
        TestSupport.resetStatic(FontScaleHelper.class, "cachedFontScale", -1f);
        assertEquals(1.6f, FontScaleHelper.getFontScale(RuntimeEnvironment.getApplication()), 0f);

        // The table maps 1.2 to 1, 1.4 to 2 and 1.6 to 3; a scale not in it (1.3) and an index out
        // of range (4 or -1) both fall back to the default at index 1.
        assertEquals(1, FontScaleHelper.indexOfFontScale(FontScaleHelper.DEFAULT_FONT_SCALE));
        assertEquals(3, FontScaleHelper.indexOfFontScale(1.6f));
        assertEquals(1, FontScaleHelper.indexOfFontScale(1.3f));
        assertEquals(1.4f, FontScaleHelper.getFontScaleAt(2), 0f);
        assertEquals(1.2f, FontScaleHelper.getFontScaleAt(4), 0f);
        assertEquals(1.2f, FontScaleHelper.getFontScaleAt(-1), 0f);
    }

    @Test
    public void focusLogWritesOnlyWhileTheDebugSwitchIsOn() {
        // Clearing the switch first keeps a value set elsewhere from showing the hidden line; the
        // finally clears it again even if the assertion fails.
        System.clearProperty("Jijia_PeopleStory_Debug");
        FocusLog.info("Main", "hidden");
        assertTrue(ShadowLog.getLogsForTag("JApp-1.6.8.a").isEmpty());

        System.setProperty("Jijia_PeopleStory_Debug", "true");
        try {
            FocusLog.infof("Main", "shown %d", 1);
            // A line is written under the app's fixed tag as "tag --> message", with infof
            // formatting its arguments first.
            assertEquals("Main --> shown 1", ShadowLog.getLogsForTag("JApp-1.6.8.a").get(0).msg);
        } finally {
            System.clearProperty("Jijia_PeopleStory_Debug");
        }
    }

    @Test
    public void bindingsInflateTheirLayoutsAndNameAMissingView() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Pins the generated id of imgWeatherNew, which the handmade view below reuses.
        assertEquals(2131296721, R.id.imgWeatherNew);

        DialogAuth2Binding auth = DialogAuth2Binding.inflate(inflater);
        assertEquals(R.id.qqBtn, auth.qqBtn.getId());
        // The field tvDesc is bound to the view with id message, so field names need not follow
        // ids.
        assertEquals(R.id.message, auth.tvDesc.getId());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Inflating into a parent merges the layout into it: the root is the parent itself and
        // imgWeatherNew is its direct child.
        FloatBallViewBinding ball = FloatBallViewBinding.inflate(inflater, parent);
        assertEquals(parent, ball.getRoot());
        assertEquals(parent, ball.imgWeatherNew.getParent());
        FloatBallWeatherViewBinding weather = FloatBallWeatherViewBinding.inflate(inflater, new FrameLayout(parent.getContext()));
        // ivWeatherTypeNewBg carries the same id as imgWeatherNew.
        assertEquals(2131296721, weather.ivWeatherTypeNewBg.getId());

        // A layout holding only that one view fails bind with a NullPointerException whose message
        // names the missing view with id image by its resource name.
        FrameLayout incomplete = new FrameLayout(parent.getContext());
        ImageView image = new ImageView(parent.getContext());
        image.setId(2131296721);
        incomplete.addView(image);
        try {
            FloatBallWeatherViewBinding.bind(incomplete);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.smart.app.jijia.FocusToday:id/image", e.getMessage());
        }
    }
}
