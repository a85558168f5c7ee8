/*
 * Screen for leaving minors mode by entering the password into a VerifyCodeView. When the view
 * reports a complete code, verifyPassword asks MinorsModeManager to check it. On a match it quits
 * minors mode, shows a toast and finishes; on a mismatch it shows a toast and resets the input for
 * another try. The forgot-password link closes this screen, opens ForgotPasswordActivity and
 * reports an analytics event.
 */
package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.activity.BaseActivity;
import com.smart.app.jijia.FocusToday.analysis.AnalyticsEvents;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;
import com.smart.app.jijia.FocusToday.ui.SingleClickListener;
import com.smart.app.jijia.FocusToday.widget.VerifyCodeView;
import com.smart.system.commonlib.UiUtils;
import com.smart.app.jijia.FocusToday.R;

/**
 * 退出青少年模式页面
 */
public class QuitMinorsModeActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QuitMinorsModeActivity.class));
    }

    private VerifyCodeView verifyCodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.fd_activity_quit_minors_mode);

        findViewById(R.id.tvForgetPassword).setOnClickListener(forgotListener);

        verifyCodeView = findViewById(R.id.verifyCodeView);
        // Each completed entry is logged and checked immediately through verifyPassword.
        verifyCodeView.setListener(new VerifyCodeView.CompleteListener() {
            @Override
            public void onComplete(String code) {
                FocusLog.info("QuitMinorsMode", "onComplete");
                verifyPassword(code);
            }
        });
    }

    private void verifyPassword(String code) {
        MinorsModeManager manager = MinorsModeManager.getInstance();
        if (manager.checkPassword(code)) {
            // quitMinorsMode runs only after checkPassword has accepted the same code, and it
            // receives both this activity and that code.
            manager.quitMinorsMode(this, code);
            // The toast uses the application context, so it is not tied to this activity, which
            // finishes on the next line.
            ClassUtils.showToast(getApplicationContext(), "青少年模式已退出", Toast.LENGTH_LONG, Gravity.CENTER);
            finish();
        } else {
            ClassUtils.showToast(getApplicationContext(), "密码错误，请重试", Toast.LENGTH_LONG, Gravity.CENTER);
            // On a mismatch the screen stays open and the entry view is reset for the next
            // attempt.
            verifyCodeView.reset();
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.btnBack == v.getId()) {
            finish();
        }
    }

    private SingleClickListener forgotListener = new SingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // The listener is attached only to tvForgetPassword, and the id test keeps it from
            // acting for any other view.
            if (R.id.tvForgetPassword == v.getId()) {
                FocusLog.info("QuitMinorsMode", "点击[忘记密码]");

                // finish only marks this screen for closing, so it can still start the next
                // activity; the quit screen is not left beneath it in the back stack.
                finish();
                ForgotPasswordActivity.start(QuitMinorsModeActivity.this);
                AnalyticsEvents.reportMinorsModeButtonClick("forgot_password");
            }
        }
    };


}
