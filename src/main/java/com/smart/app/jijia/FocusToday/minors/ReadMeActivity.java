/*
 * Minors-mode notice screen whose start button leads into password setup. onCreate styles
 * btnSubmit and gives it a SingleClickListener that finishes this screen, opens
 * SetPasswordActivity and reports a start analytics event. onClick handles only btnBack, by
 * finishing the screen.
 */
package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.activity.BaseActivity;
import com.smart.app.jijia.FocusToday.analysis.AnalyticsEvents;
import com.smart.app.jijia.FocusToday.ui.SingleClickListener;
import com.smart.system.commonlib.UiUtils;
import com.smart.app.jijia.FocusToday.R;

/**
 * 《青少年模式须知》页面
 */
public class ReadMeActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReadMeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.fd_activity_read_me);

        startButton = findViewById(R.id.btnSubmit);
        UiUtils.setGradientDrawable(startButton, Integer.MAX_VALUE, 0xFF0CCF1F, -1, -1);

        startButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Finishing before starting the setup screen keeps the notice out of the back
                // stack, so backing out of setup does not return here.
                finish();
                SetPasswordActivity.start(ReadMeActivity.this);

                AnalyticsEvents.reportMinorsModeButtonClick("start_minors_mode");
            }
        });
    }

    /**
     * Assigned in onCreate; it is used only to style the button and attach its listener.
     */
    private TextView startButton;

    @Override
    public void onClick(View v) {
        // Any other view id passed here is ignored.
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }
}
