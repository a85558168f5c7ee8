/*
 * Shows a reduced information feed from the pure-info SDK, with a close button that asks the user
 * to accept an agreement. onCreate initializes the SDK, inflates the layout and places a new
 * PureInfoFragment, then shows the agreement dialog unless the launching intent asked otherwise.
 * Accepting the dialog records consent in Prefs, finishes this screen and starts the main
 * activity. Saved fragment state is dropped so the fragment is always added fresh.
 */
package com.smart.app.jijia.FocusToday.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.jijia.FocusToday.MyApplication;
import com.smart.app.jijia.FocusToday.databinding.ActivityPureInfoBinding;
import com.smart.app.jijia.FocusToday.Prefs;
import com.smart.app.jijia.FocusToday.ui.dialog.DialogUtils;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.pureinfo.PureInfoConfig;
import com.smart.system.pureinfo.PureInfoFragment;
import com.smart.system.pureinfo.PureInfoSdk;

public class PureInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColorInt(0xFFEF3737)
                .statusBarDarkFont(false)
                .navigationBarColorInt(0xFFFFFFFF)
                .init();

        // Defaults to true when the extra is absent, so a launch without the start helper still
        // shows the dialog.
        showAuthDialog = getIntent().getBooleanExtra("showDialogWhenCreate", true);

        // SDK init comes before PureInfoFragment is created, so the fragment starts against a
        // configured SDK.
        initPureInfoSdk();

        binding = ActivityPureInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), PureInfoFragment.newInstance())
                .commitAllowingStateLoss();

        // The close button always reopens the agreement dialog instead of closing, so accepting is
        // the way out through it.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgreementDialog();
            }
        });

        if (showAuthDialog) {
            showAgreementDialog();
        }
    }

    /**
     * 显示隐私协议对话框
     */
    private boolean showAuthDialog = true;

    /**
     * 初始化纯净版信息流
     */
    private void initPureInfoSdk() {
        PureInfoSdk pureInfoSdk = PureInfoSdk.getInstance();
        pureInfoSdk.init(MyApplication.getInstance(), PureInfoConfig.create()
                .setChannel(MyApplication.getChannel()) //渠道标识
                .setVersion("1.6.8.a") //app 版本名
                .setAppId("com.smart.app.jijia.new.FocusToday") //app id
        );
    }

    private void showAgreementDialog(){

        DialogUtils.showDialog(getActivity(), "同意，立即关闭", "取消", DialogUtils.getDialogTheme(getActivity()), false, new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                // finish only schedules teardown, so the pref writes and the main activity launch
                // below still run.
                finish();
                // 已和用户达成协议
                Prefs.saveBoolean("user_auth", true);
                Prefs.saveLong("new_user_version_code", 10608001L);

                CommonUtils.startMainActivity(getActivity());
            }
        });
    }

    /**
     * @param showDialogWhenCreate 是否在创建时，显示协议框
     */
    public static void start(Activity activity, boolean showDialogWhenCreate) {
        Intent intent = new Intent(activity, PureInfoActivity.class);
        intent.putExtra("showDialogWhenCreate", showDialogWhenCreate);
        activity.startActivity(intent);
    }

    private ActivityPureInfoBinding binding;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //清除已保存的fragment状态
        outState.putParcelable("android:support:fragments", null);
        // Both the support and framework fragment keys are nulled so PureInfoFragment is not
        // restored, because onCreate always adds a new one.
        outState.putParcelable("android:fragments", null);
    }
}
