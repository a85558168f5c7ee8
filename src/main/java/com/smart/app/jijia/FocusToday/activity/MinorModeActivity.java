/*
 * Hosts the minors-mode screen, which shows either a content feed or a rest notice depending on
 * the hour of day. updateUiByTime makes that choice; it runs once in onCreate and again from a
 * TimeChangeHelper listener whenever the time changes, and onDestroy removes that listener. The
 * feed presenter is kept in minorsPresenter, which is null while the rest notice shows and is
 * created lazily when the allowed hours start. Saved fragment state is cleared both on save and on
 * create, so each new instance builds its feed fresh.
 */
package com.smart.app.jijia.FocusToday.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.analysis.AnalyticsEvents;
import com.smart.app.jijia.FocusToday.databinding.ActivityMinorModeBinding;
import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.minors.QuitMinorsModeActivity;
import com.smart.app.jijia.FocusToday.ui.MainFragmentConfig;
import com.smart.app.jijia.FocusToday.ui.HomeFragment;
import com.smart.app.jijia.FocusToday.ui.SingleClickListener;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.UiUtils;
import com.smart.system.commonlib.util.time.TimeChangeHelper;

import java.util.Calendar;

public class MinorModeActivity extends BaseActivity {

    /**
     * Non-null only while the feed fragment is attached; updateUiByTime releases it and sets it
     * back to null when the rest notice takes over.
     */
    private HomeFragment minorsPresenter;

    private void updateUiByTime() {
        Calendar calendar = Calendar.getInstance();
        // TimeUtils time is the normal source; the block below switches to the device clock only
        // while logging is enabled.
        calendar.setTimeInMillis(TimeUtils.currentTimeMillis());
        if (FocusLog.isEnabled()) {
            // 方便调试
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        FocusLog.infof(instanceTag, "updateMinorModeUiByTime hourOfDay[%d]", hourOfDay);

        // 规则：仅 07:00-22:00 为可用时段，其它时间显示休息提示
        if (hourOfDay > 6 && hourOfDay < 22) {
            // Hours 7 through 21 pass, so 06:59 gives hour 6 and shows the rest page, while 21:59
            // still shows the feed. The null check keeps repeated time ticks from adding a second
            // fragment.
            if (minorsPresenter == null) {
                MainFragmentConfig config = MainFragmentConfig.create();
                config.setTemplateId("650c57dddf39ec9e25a44f6d488332e5");
                config.setShowTitle(false);
                minorsPresenter = new HomeFragment(config);
                getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), minorsPresenter.getFragment(), "MINORS").commitAllowingStateLoss();
            }

            binding.loadStateView.setGone();

        } else {
            binding.loadStateView.showLoadErrorPage("休息的时间到了!", R.drawable.app_relaxing_time, null);
            if (minorsPresenter != null) {
                // Removing, releasing and nulling the presenter lets the next in-window call build
                // a fresh one.
                getSupportFragmentManager().beginTransaction().remove(minorsPresenter.getFragment()).commitAllowingStateLoss();
                minorsPresenter.release();
                minorsPresenter = null;
            }
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MinorModeActivity.class);
        activity.startActivity(intent);
        // Zero animation resources turn off the transition between activities.
        activity.overridePendingTransition(0, 0);
    }

    private ActivityMinorModeBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the bundle is stripped before the base class restores from
        // it. Together with onSaveInstanceState, this leaves updateUiByTime as the only place the
        // feed fragment is created.
        CommonUtils.clearFragmentState(savedInstanceState);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(getActivity())
                .statusBarColorInt(0xFFF2F2F2)
                .statusBarDarkFont(true)
                .navigationBarColorInt(0xFFFFFFFF)
                .init();

        binding = ActivityMinorModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UiUtils.setGradientDrawable(binding.btnQuit,
                Integer.MAX_VALUE, 0xFFE6E6E6, 0xFFFFFFFF, 0xFFFFFFFF);

        binding.btnQuit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The quit flow opens its own screen and this one finishes, so leaving minors mode
                // does not keep this activity on the back stack.
                QuitMinorsModeActivity.start(getActivity());
                AnalyticsEvents.reportMinorsModeButtonClick("quit_minors_mode");
                finish();
            }
        });

        updateUiByTime();

        // Registered after the first update, so the first check always runs directly from
        // onCreate; the stored reference is what onDestroy needs to unregister.
        TimeChangeHelper.getInstance().addListener(timeChangeListener = new TimeChangeHelper.TimeChangeListener() {
            @Override
            public void onTimeChanged() {
                updateUiByTime();
            }
        });
    }

    private TimeChangeHelper.TimeChangeListener timeChangeListener;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        TimeChangeHelper.getInstance().removeListener(timeChangeListener);
        // Covers the activity being destroyed while the feed shows; when the rest page is up, the
        // presenter is already released and null.
        if (minorsPresenter != null) {
            minorsPresenter.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        CommonUtils.clearFragmentState(outState);
    }
}
