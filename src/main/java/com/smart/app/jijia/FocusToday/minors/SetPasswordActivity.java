/*
 * Two-step screen that sets the minors-mode password and turns the mode on. Every code completed
 * in the VerifyCodeView goes to onCodeEntered. The first one is stored in firstPassword, and
 * showConfirmStep switches the titles and resets the input; each later code is compared with it. A
 * match enables minors mode through MinorsModeManager with that code and finishes; a mismatch
 * shows a toast and resets the view while staying in the confirm step.
 */
package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.activity.BaseActivity;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;
import com.smart.app.jijia.FocusToday.widget.VerifyCodeView;
import com.smart.system.commonlib.UiUtils;
import com.smart.app.jijia.FocusToday.R;

/**
 * 设置密码首页
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetPasswordActivity.class));
    }


    private VerifyCodeView verifyCodeView;
    private TextView titleText;
    private TextView subtitleText;

    private Handler handler = new Handler(Looper.getMainLooper());

    // 两步设置密码流程
    private String firstPassword;
    /**
     * Becomes true after the first code and is never set back to false, so after a mismatch only
     * the confirmation is re-entered, not a new first password.
     */
    private boolean awaitingConfirm = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.fd_activity_set_password);

        verifyCodeView = findViewById(R.id.verifyCodeView);
        titleText = findViewById(R.id.tvTitle);
        subtitleText = findViewById(R.id.tvHint);

        verifyCodeView.setListener(new VerifyCodeView.CompleteListener() {
            @Override
            public void onComplete(String code) {
                FocusLog.info("SetPassword", "onComplete");
                onCodeEntered(code);
            }
        });
    }

    private void onCodeEntered(String code) {
        // The first completed code is taken as the candidate password with no check.
        if (!awaitingConfirm) {
            firstPassword = code;
            showConfirmStep();
            return;
        }

        // Example: the first entry is 1234 and the confirmation 1243, so the mismatch toast shows
        // and the view resets; entering 1234 again then matches and enables the mode.
        if (code != null && code.equals(firstPassword)) {
            // 密码一致，设置密码并开启青少年模式
            ClassUtils.showToast(getApplicationContext(), "青少年模式已开启", Toast.LENGTH_LONG, Gravity.CENTER);
            // enableMinorsMode receives this activity and the confirmed code.
            MinorsModeManager.getInstance().enableMinorsMode(this, code);

            finish();
        } else {
            ClassUtils.showToast(getApplicationContext(), "与刚才输入的密码不一致", Toast.LENGTH_LONG, Gravity.CENTER);
            verifyCodeView.reset();
        }
    }

    private void showConfirmStep() {
        awaitingConfirm = true;
        titleText.setText("确认密码");
        subtitleText.setText("请再次输入刚才的四位密码");
        // The view is reset so the confirmation is entered from an empty field.
        verifyCodeView.reset();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }
}
