/*
 * Builds the settings screen, shows or hides each row from the current remote config and local
 * prefs, and routes row clicks through one onClick dispatcher. onCreate fixes which rows are
 * visible, binds the switches that persist to Prefs, and appends floating-ball rows when the
 * config lists balls. Every text view that should follow the font scale is collected in textViews,
 * and after all rows exist their unscaled sizes are stored in baseTextSizes at matching indexes.
 * When the user picks a new scale in the font dialog, onFontScaleChanged rescales every collected
 * view from those base sizes.
 */
package com.smart.app.jijia.FocusToday.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.AppMarketRouter;
import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.MyApplication;
import com.smart.app.jijia.FocusToday.Prefs;
import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.analysis.AnalyticsEvents;
import com.smart.app.jijia.FocusToday.analysis.DataMap;
import com.smart.app.jijia.FocusToday.ConfigRepository;
import com.smart.app.jijia.FocusToday.databinding.AppActivitySettingBinding;
import com.smart.app.jijia.FocusToday.minors.MinorsDialogHelper;
import com.smart.app.jijia.FocusToday.minors.ReadMeActivity;
import com.smart.app.jijia.FocusToday.network.resp.CfgGetResponse;
import com.smart.app.jijia.FocusToday.utils.AliveDaysUtils;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;
import com.smart.app.jijia.FocusToday.ui.ActionGuard;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallBean;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallWidgetManager;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallWidgetUtils;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ResultCallback;
import com.smart.system.commonlib.UiUtils;
import com.smart.system.commonlib.analysis.AnalyticsUtils;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.data.LoginManager;
import com.smart.system.commonlib.push.PushManager;
import com.smart.system.commonlib.util.SystemInfoUtils;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class SettingActivity extends BaseActivity implements FontScaleSetting.OnFontScaleChangedListener, View.OnClickListener {

    /**
     * Returns false when no app can handle the QQ scheme; startActivity then throws and the catch
     * turns that into the false that makes contactQq show a toast.
     */
    private boolean openQqChat(String qqKey) {
        Intent intent = new Intent();
        // The key is appended to the end of the encoded inner query as its final parameter.
        final String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqKey;
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void handleMenuAction(int action) {
        // Action 1 opens the usage guide; every action, including 1, is reported with the
        // "setting" scene.
        if (action == 1) {
            ReadMeActivity.start(SettingActivity.this); // 查看使用说明
        }

        AnalyticsEvents.reportMinorsModeDialog("setting", action);
    }

    private void onBallItemClick(BallBean ball, SettingItemSwitch swItem, View v) {
        BallWidgetUtils.clickBall(getActivity(), ball);

        // The report carries the master switch state at the moment of the click, not the state
        // when the row was built.
        AnalyticsEvents.reportWidgetClick(ball, null, "setting", null, swItem.getSwitch().isChecked());
    }

    private void openFeedback() {
        CfgGetResponse.Cfg cfg = ConfigRepository.currentCfg();
        String feedbackUrl = cfg.getFeedbackUrl();

        String openId = CpuNativeDataLoader.getUserId(this);
        // Keeps at most the first six characters: an id of "abcdefgh" becomes "abcdef" and the
        // nickname "热心用户_abcdef", while a shorter id is used whole.
        if (openId.length() > 6) {
            openId = openId.substring(0, 6);
        }
        String userName = "热心用户_" + openId;
        String userAvatar = "https://txc.qq.com/static/desktop/img/products/def-product-logo.png";
        FocusLog.info(instanceTag, "openId:" + openId);

        String uId = null;
        LoginInfoBean loginInfoBean = LoginManager.getInstance().getLoginInfo();
        if (loginInfoBean != null) {
            uId = loginInfoBean.getUserId();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("nickname=").append(userName);
        sb.append("&avatar=").append(userAvatar);
        sb.append("&openid=").append(openId);
        // With no login info, uid is sent as an empty value instead of the text "null".
        sb.append("&uid=").append(uId != null ? uId : "");

        String query = sb.toString();

        BrowserActivityParams params = BrowserActivityParams.builder();
        params.setUrl(feedbackUrl);
        params.setQuery(query);

        // The browser is given the device user agent together with the url and the query built
        // above.
        params.setUserAgent(SystemInfoUtils.getUserAgent(getContext()));

        BrowserActivity.open(getActivity(), params);

        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", "setting");
        AnalyticsUtils.onEvent(getContext(), "click_feedback", dataMap);
    }

    private void showFontScaleDialog(View v){
        FontScaleSetting.getInstance().showDialog(this, "setting", this);
    }

    private @Nullable AppMarketRouter.MarketHandler marketHandler;
    private void contactQq(View v){
        CfgGetResponse.Cfg cfg = ConfigRepository.currentCfg();
        // Passes only the key; the QQ number from config is just the label shown on the row.
        boolean shown = openQqChat(cfg.getQqKey());
        if (!shown) {
            Toast.makeText(this, "请先安装手Q客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private void contactWechat(View v) {
        // Config is read inside the callback, so it is the config current when the guarded action
        // runs rather than when the row was clicked.
        ActionGuard.runGuarded(getActivity(), new ResultCallback<Void>() {
            @Override
            public void call(Void result) {
                CfgGetResponse.Cfg cfg = ConfigRepository.currentCfg();
                // 打开微信客服
                openWechatCustomerService(getActivity(), "YOUR_WX_APP_ID", cfg.getWxCorpId(), cfg.getWxCustomerServiceUrl());
            }
        });
    }

    private void onClickBack(View v) {
        finish();
    }

    /**
     * marketHandler is null when the channel has no market handler. In that case the rating row
     * is already hidden by canShowRating.
     */
    private void onRatingClick(View v) {
        if (marketHandler != null) {
            marketHandler.launchRating(this);
        }
    }


    /**
     * @param context 上下文
     * @param wxAppId 微信分配的应用ID
     * @param corpId  客服的企业id
     * @param url     客服的URL
     */
    public static void openWechatCustomerService(Context context, String wxAppId, String corpId, String url) {
        // The Req built below carries only the corp id and url; the app id is used only to create
        // the API handle.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxAppId);
        // Any reported API level below the one that opens customer service chat falls through to the
        // toast.
        if (wxapi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId;
            req.url = url;
            wxapi.sendReq(req);
        } else {
            Toast.makeText(context, "请先安装微信客户端或升级最新版本", Toast.LENGTH_LONG).show();
        }
    }

    private boolean canShowRating() {
        // A null handler always hides the row, and so do fewer than 10 alive days unless logging
        // is enabled. For example, day 3 with logging off hides it, while day 12 defers to the
        // handler's own isAvailable check.
        if (marketHandler != null) {
            if (AliveDaysUtils.getAliveDays() < 10 && !FocusLog.isEnabled()) {
                return false;
            }
            return marketHandler.isAvailable(this);
        } else {
            return false;
        }
    }

    /**
     * Root view passed to the minors dialog as its parent.
     */
    private RelativeLayout container;
    @Override
    public void onClick(View v) {
        // Dispatch compares view identity against binding fields. The push rows are registered as
        // well but have no branch, so clicking those rows does nothing; their state changes only
        // through their switches.
        if (binding.itemMinorsMode == v) {
            // 青少年模式
            MinorsDialogHelper.showMinorsDialog(SettingActivity.this, false, this::handleMenuAction, container, false);

        } else if (binding.itemFeedback == v) {
            openFeedback();
        } else if (v == binding.itemQq) {
            contactQq(v);
        } else if (v == binding.itemRating) {
            onRatingClick(v);
        } else if (v == binding.itemWechat) {
            contactWechat(v);
        } else if (v == binding.btnBack) {
            onClickBack(v);
        } else if (v == binding.itemAbout) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        } else if (v == binding.itemFontSize) {
            showFontScaleDialog(v);
        }
    }

    private float[] baseTextSizes = null;
    private List<TextView> textViews = null; // 需要缩放字体的TextView
    private AppActivitySettingBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FocusLog.info(instanceTag, "SettingActivity.onCreate savedInstanceState:" + savedInstanceState);
        UiUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);

        binding = AppActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Looked up by id after setContentView, so the layout must contain R.id.root.
        container = findViewById(R.id.root); // 对话框根视图

        binding.btnBack.setOnClickListener(this);
        binding.itemFontSize.setOnClickListener(this);// 修改字号
        binding.itemMinorsMode.setOnClickListener(this);// 青少年模式
        binding.itemAbout.setOnClickListener(this);// 关于我们
        binding.itemQq.setOnClickListener(this);// 与我们联系
        binding.itemFeedback.setOnClickListener(this);// 意见反馈
        binding.itemWechat.setOnClickListener(this);// 与我们联系
        binding.itemRating.setOnClickListener(this);// 去评分
        binding.itemPushNews.setOnClickListener(this);// 推送新闻
        binding.itemPushWeather.setOnClickListener(this);// 推送天气

        // Order in this list matters: baseTextSizes is filled by index after all rows are added,
        // and onFontScaleChanged relies on the two staying aligned.
        textViews = CommonUtils.wrapViews(binding.tvTitle, binding.itemFontSize.getTitleTextView(), binding.itemFontSize.getValueTextView(),
                binding.itemPersonalRecommend.getTitleTextView(), binding.itemMinorsMode.getTitleTextView(), binding.itemAbout.getTitleTextView(),
                binding.itemQq.getTitleTextView(), binding.itemWechat.getTitleTextView(),
                binding.itemRating.getTitleTextView(), binding.itemFeedback.getTitleTextView(),
                binding.itemPushNews.getTitleTextView(), binding.itemPushWeather.getTitleTextView());


        // Audit mode hides both push rows; otherwise they are shown.
        if (ConfigRepository.isAuditMode(false)) {
            binding.itemPushNews.setVisibility(View.GONE);
            binding.itemPushWeather.setVisibility(View.GONE);
        } else {
            binding.itemPushNews.setVisibility(View.VISIBLE);
            binding.itemPushWeather.setVisibility(View.VISIBLE);
        }

        // 字体大小
        float fontScale = FontScaleSetting.getInstance().getFontScale(getActivity());
        binding.itemFontSize.setValue(FontScaleSetting.getInstance().getFontScaleDes(fontScale));

        SmartInfoStream.isAppMarketAuditMode(true);
        // Chosen by channel and may be null, which makes canShowRating return false.
        this.marketHandler = AppMarketRouter.getHandler(MyApplication.getChannel());
        boolean canShowRating = canShowRating();

        CfgGetResponse.Cfg cfg = ConfigRepository.currentCfg();
        // Each contact row needs all of its config fields non-empty: WeChat needs corp id and
        // service url, QQ needs number and key.
        boolean wechatAvailable = !TextUtils.isEmpty(cfg.getWxCorpId()) && !TextUtils.isEmpty(cfg.getWxCustomerServiceUrl());
        boolean qqAvailable = !TextUtils.isEmpty(cfg.getQq()) && !TextUtils.isEmpty(cfg.getQqKey());
        boolean showFeedback = !TextUtils.isEmpty(cfg.getFeedbackUrl());

        if (canShowRating) {
            binding.itemRating.setVisibility(View.VISIBLE);
        } else {
            binding.itemRating.setVisibility(View.GONE);
        }

        if (wechatAvailable) {
            binding.itemWechat.setVisibility(View.VISIBLE);
        } else {
            binding.itemWechat.setVisibility(View.GONE);
        }

        if (qqAvailable) {
            binding.itemQq.setVisibility(View.VISIBLE);
            // Shows the number from config, for example "QQ:" followed by it.
            binding.itemQq.setValue("QQ:" + cfg.getQq());
        } else {
            binding.itemQq.setVisibility(View.GONE);
        }

        if (showFeedback) {
            binding.itemFeedback.setVisibility(View.VISIBLE);
        } else {
            binding.itemFeedback.setVisibility(View.GONE);
        }

        // Defaults to on when the pref has never been saved; each toggle is saved and passed to
        // the info stream SDK right away.
        binding.itemPersonalRecommend.getSwitch().setChecked(Prefs.getBoolean("personalized_recommendation", true));
        binding.itemPersonalRecommend.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.saveBoolean("personalized_recommendation", isChecked);
                SmartInfoStream.setPersonalRecommend(isChecked);
            }
        });

        boolean pushChecked = Prefs.getBoolean("setting_push_news", true);
        binding.itemPushNews.getSwitch().setChecked(pushChecked);
        binding.itemPushNews.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Push is enabled or disabled immediately, but the pref is saved only when the
                // subscribe callback reports success. After a failure, the switch shows the new
                // state while the pref keeps the old one, so the next visit shows the old value.
                PushManager.getInstance().setPushEnabled(isChecked);
                int newSubscribe = isChecked ? 1 : 0;
                PushManager.getInstance().setSubscribe(newSubscribe, null, new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            Prefs.saveBoolean("setting_push_news", isChecked);
                        }
                    }
                });
            }
        });


        boolean pushCheckedWeather = Prefs.getBoolean("setting_push_weather", true);
        binding.itemPushWeather.getSwitch().setChecked(pushCheckedWeather);
        binding.itemPushWeather.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int newSubscribe = isChecked ? 1 : 0;
                // Null for the news argument changes only the weather subscription; as with news,
                // the pref follows only a successful result.
                PushManager.getInstance().setSubscribe(null, newSubscribe, new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            Prefs.saveBoolean("setting_push_weather", isChecked);
                        }
                    }
                });
            }
        });


        // 悬浮球设置
        List<BallBean> ballList = ConfigRepository.currentCfg().getBalls();
        // Runs before the emptiness check, so it is called even when the config lists no balls.
        BallWidgetUtils.prepareBalls(getContext(), ballList);
        // With no balls, neither the master switch nor any ball rows are added.
        if (!ClassUtils.isEmpty(ballList)) {
            // Dynamic rows get 25dp left, 20dp right and 12dp vertical padding with a 50dp minimum
            // height, built in code rather than from layout.
            int paddingLeft = UiUtils.dp2px(getContext(), 25);
            int paddingRight = UiUtils.dp2px(getContext(), 20);
            int paddingVertical = UiUtils.dp2px(getContext(), 12);
            SettingItemSwitch swItem = new SettingItemSwitch(getContext(), null);
            swItem.setMinimumHeight(UiUtils.dp2px(getContext(), 50));
            swItem.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical);
            swItem.setBackgroundResource(R.drawable.item_bg);
            swItem.setTitle("在首页显示悬浮球");
            swItem.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_item_title_size));
            swItem.setChecked(Prefs.getBoolean("ball_widget_enable", true));
            swItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Saves the pref, reports the toggle and tells the widget manager, in that
                    // order.
                    Prefs.saveBoolean("ball_widget_enable", isChecked);
                    AnalyticsEvents.reportWidgetSwitchClick(isChecked);
                    BallWidgetManager.getInstance().updateEnabled("onCheckedChanged", isChecked);
                }
            });

            binding.itemContainer.addView(swItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dynamic titles join textViews before baseTextSizes is built, so they scale along
            // with the static rows.
            textViews.add(swItem.getTitleTextView());

            for (int i = 0; i < ballList.size(); i++) {
                BallBean ball = ballList.get(i);

                // Only balls that pass isBallVisible get a row, so the row count can be lower than
                // the list size.
                if (BallWidgetUtils.isBallVisible(ball)) {
                    SettingItem settingItem = new SettingItem(getContext(), null);
                    settingItem.setTitle(ball.getName());
                    settingItem.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_item_title_size));
                    settingItem.setMinimumHeight(UiUtils.dp2px(getContext(), 50));
                    settingItem.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical);
                    settingItem.setBackgroundResource(R.drawable.item_bg);
                    // The lambda captures this row's ball and the shared master switch.
                    settingItem.setOnClickListener(v -> {
                        onBallItemClick(ball, swItem,  v);
                    });
                    binding.itemContainer.addView(settingItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textViews.add(settingItem.getTitleTextView());
                }
            }
        }


        // Sized after every row is added; a text view added to textViews later would have no base
        // size, and onFontScaleChanged would index past the array.
        baseTextSizes = new float[textViews.size()];
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            FocusLog.info(instanceTag, "tv:" + tv.getText() + " -> " + tv.getTextSize());
            // Divides out the scale already applied: 48px at scale 1.2 gives a base of 40px, and a
            // later scale of 1.5 then yields 60px.
            baseTextSizes[i] = tv.getTextSize() / fontScale; // 缩放前的字号
        }
    }

    @Override
    public void onFontScaleChanged(float fontScale) {
        FocusLog.infof(instanceTag, "onFontScaleChanged fontScale:%.2f", fontScale);
        // Scaling from stored base sizes, not current sizes, keeps repeated changes from
        // compounding.
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            float baseSize = baseTextSizes[i];
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * fontScale);
            FocusLog.infof(instanceTag, "onFontScaleChanged text:%s, 标准size:%.2f", tv.getText(), baseSize);
        }

        // The value label is refreshed with the description of the new scale.
        binding.itemFontSize.setValue(FontScaleSetting.getInstance().getFontScaleDes(fontScale));
    }
}
