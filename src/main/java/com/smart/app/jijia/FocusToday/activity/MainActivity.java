/*
 * On its first creation in a process, the launcher starts SplashAdActivity for result with scene
 * cold, and routes only when that screen returns splashResultCode; later creations route at once.
 * Routing sends a user without the user_auth flag to pure-info mode. Otherwise it starts the
 * system activation upload, sends minors mode to its own screen, and only else builds the home
 * screen with its feed fragment, settings button and first floating ball. The activity listens to
 * BallWidgetManager so the ball shows or hides when the feature is toggled, and on destroy it
 * drops the listener and releases the feed.
 */
package com.smart.app.jijia.FocusToday.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.ConfigRepository;
import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.Prefs;
import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.analysis.UploadActiveUtils;
import com.smart.app.jijia.FocusToday.databinding.FloatBallViewBinding;
import com.smart.app.jijia.FocusToday.minors.MinorsModeManager;
import com.smart.app.jijia.FocusToday.ui.HomeFragment;
import com.smart.app.jijia.FocusToday.ui.MainFragmentConfig;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallBean;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallWidgetManager;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallWidgetUtils;
import com.smart.system.commonlib.CommonUtils;

/**
 * The launcher. A cold start shows the splash ad first; then the user goes to pure-info mode
 * until they agree, to the minor-mode screen while that mode is on, or to the home screen.
 */
public class MainActivity extends BaseActivity implements BallWidgetManager.Listener {
    private static final int REQUEST_SPLASH = 1;
    /** Whether this process has shown its splash ad. */
    private static boolean splashShown;

    private HomeFragment homeFragment;
    private FrameLayout ballContainer;
    private BallBean ball;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonUtils.clearFragmentState(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (splashShown) {
            route();
        } else {
            // Set before starting the splash, so a recreation while the splash is up routes
            // directly instead of launching a second splash.
            splashShown = true;
            Intent intent = new Intent(this, SplashAdActivity.class);
            intent.putExtra("scene", "cold");
            startActivityForResult(intent, REQUEST_SPLASH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPLASH && resultCode == AbsSplashAdActivity.splashResultCode) {
            route();
        }
    }

    /**
     * Agreement is checked before the activation upload, so nothing is uploaded until user_auth is
     * set. The upload starts before the minors check, so users in minors mode are uploaded too.
     */
    private void route() {
        if (!Prefs.getBoolean("user_auth", false)) {
            PureInfoActivity.start(this, true);
            // Finishes so that back from the next screen does not return to this launcher, which
            // has no content.
            finish();
            return;
        }
        UploadActiveUtils.getInstance().startSystemActiveUpload();
        if (MinorsModeManager.getInstance().isMinorsMode()) {
            MinorModeActivity.start(this);
            finish();
            return;
        }
        showHome();
    }

    private void showHome() {
        FocusLog.info(instanceTag, "showHome");
        setContentView(R.layout.fd_activity_main);
        homeFragment = new HomeFragment(MainFragmentConfig.create());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, homeFragment.getFragment())
                .commitAllowingStateLoss();
        findViewById(R.id.btnSetting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));

        ballContainer = findViewById(R.id.ballContainer);
        // Only the first prepared ball is shown. With no balls, ball stays null and
        // onEnabledChanged keeps the container hidden.
        BallWidgetUtils.prepareBalls(this, ConfigRepository.currentCfg().getBalls());
        if (!BallWidgetUtils.getBalls().isEmpty()) {
            ball = BallWidgetUtils.getBalls().get(0);
            FloatBallViewBinding.inflate(getLayoutInflater(), ballContainer);
            ((TextView) findViewById(R.id.ballName)).setText(ball.getName());
            ballContainer.setOnClickListener(v -> BallWidgetUtils.clickBall(this, ball));
        }
        BallWidgetManager.getInstance().addListener(this);
        // Applies the current enabled state at once rather than waiting for a change.
        onEnabledChanged(BallWidgetManager.getInstance().isEnabled());
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Visible only when the feature is enabled and a ball exists; for example, enabled with an
        // empty ball list gives GONE.
        ballContainer.setVisibility(enabled && ball != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whichever way route went; homeFragment is null when this activity finished toward
        // pure-info or minor mode.
        BallWidgetManager.getInstance().removeListener(this);
        if (homeFragment != null) {
            homeFragment.release();
        }
    }
}
