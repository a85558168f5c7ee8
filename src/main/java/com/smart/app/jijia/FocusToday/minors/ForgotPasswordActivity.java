/*
 * Screen with a two-stage submit button for a forgotten minors-mode password. onCreate fills the
 * hint from two string resources, styles the submit button and routes its clicks through a
 * SingleClickListener into onClick. The first submit click calls showApplyState, which sets
 * applied, relabels the button and swaps the hint. The next click shows a toast, finishes the
 * screen, calls MinorsModeManager.applyForgotPassword and reports an analytics event. Each stage
 * reports its own event label.
 */
package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.activity.BaseActivity;
import com.smart.app.jijia.FocusToday.analysis.AnalyticsEvents;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;
import com.smart.app.jijia.FocusToday.ui.SingleClickListener;
import com.smart.system.commonlib.UiUtils;
import com.smart.app.jijia.FocusToday.R;

/**
 * 忘记密码页面（融合申请退出逻辑）
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
    }


    private TextView hintText;
    private TextView submitButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.fd_activity_forgot_password);

        hintText = findViewById(R.id.tvHint);
        // The setting hint string is passed as the format argument of minors_mode_forget_hint.
        hintText.setText(getString(R.string.minors_mode_forget_hint, getString(R.string.setting_minor_mode_hint)));
        submitButton = findViewById(R.id.btnSubmit);

        UiUtils.setGradientDrawable(submitButton, Integer.MAX_VALUE, 0xFFDFFFE8, -1, -1);

        submitButton.setOnClickListener(clickListener);
    }

    /**
     * Held only in this instance and not put in savedInstanceState, so a recreated activity starts
     * again at the first stage.
     */
    boolean applied = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        } else if (v.getId() == R.id.btnSubmit) {
            // The first submit click only changes the screen and reports too_complex; nothing is
            // applied until a second click.
            if (!applied) {
                showApplyState();
                AnalyticsEvents.reportMinorsModeButtonClick("too_complex");
            } else {
                // The toast says the application has been sent and to come back the next day.
                ClassUtils.showToast(this, "申请已发送，请于次日再来", Toast.LENGTH_LONG, null);
                // finish only marks the activity for closing, so the manager call and the event
                // below still run in this same click.
                finish();

                MinorsModeManager.getInstance().applyForgotPassword();

                AnalyticsEvents.reportMinorsModeButtonClick("apply_quit_minors_mode");
            }
        }
    }

    /**
     * After this runs, the next submit click takes the else branch in onClick.
     */
    private void showApplyState() {
        applied = true;
        submitButton.setText("申请退出青少年模式");
        hintText.setText(R.string.minors_mode_apply_forgot_hint);
    }

    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            ForgotPasswordActivity.this.onClick(v);
        }
    };

}
