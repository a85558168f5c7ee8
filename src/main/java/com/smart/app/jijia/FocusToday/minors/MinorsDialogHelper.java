// PLACEHOLDER until issue 4/3 merge
package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.smart.system.commonlib.ResultCallback;

public class MinorsDialogHelper {
    public static void showMinorsDialog(Activity activity, boolean a, ResultCallback<Integer> callback, ViewGroup root, boolean b) {
        LinearLayout box = new LinearLayout(activity);
        String[] texts = {"去设置", "我知道了", "不再提示"};
        for (int i = 0; i < texts.length; i++) {
            int action = i + 1;
            Button button = new Button(activity);
            button.setText(texts[i]);
            button.setOnClickListener(v -> {
                root.removeView(box);
                callback.call(action);
            });
            box.addView(button);
        }
        root.addView(box);
    }
}
