/*
 * Relays one or more deeplinks through a short-lived activity. The static startActivity packs the
 * links into the "deeplinks" string-array extra and launches this activity from the application
 * context. onCreate reads that extra back, opens each link in order through
 * ClassUtils.openDeeplink, and then finishes at once. No state is kept between the two calls; the
 * intent extra is the only thing that carries data across.
 */
package com.smart.app.jijia.FocusToday.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.MyApplication;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;

public class TransferActivity extends Activity {
    private static final String TAG = "TransferActivity";

    public static void startActivity(String... deeplinks) {
        Context myApp = MyApplication.getInstance();
        FocusLog.info(TAG,"startActivity");
        Intent intent = new Intent();
        intent.setClass(myApp,TransferActivity.class);
        intent.putExtra("deeplinks",deeplinks);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application Context
        // rather than from an Activity, and Android refuses such a start without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 解析传入的 deeplink 并逐个打开
        Intent intent = getIntent();
        FocusLog.info(TAG,"onCreate intent:" + intent);
        if (intent != null) {
            String[] deeplinks = intent.getStringArrayExtra("deeplinks");
            FocusLog.info(TAG,"deeplinks:" + deeplinks);
            if (deeplinks != null) {
                for (int i=0; i< deeplinks.length; i++) {
                    String deeplink = deeplinks[i];
                    // A link that fails to open is only logged, and the loop goes on with the next
                    // one, so one bad link does not block the links after it.
                    boolean ret = ClassUtils.openDeeplink(this, deeplink);
                    FocusLog.info(TAG,"ret:" + ret + ", deeplink:" + deeplink);
                }
            }
        }

        // finish runs in every case, including a null intent or a missing extra, so the activity
        // never stays on screen.
        finish();
    }
}
