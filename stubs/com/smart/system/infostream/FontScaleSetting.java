// Stand-in for the content SDK's font-size setting: a dialog offering the app's four scales. The
// choice is kept in the app's preferences file ("focus_today", key "font_scale"), where the app
// reads it at its next start.
package com.smart.system.infostream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class FontScaleSetting {
    public interface OnFontScaleChangedListener {
        void onFontScaleChanged(float fontScale);
    }

    private static final float[] SCALES = {1f, 1.2f, 1.4f, 1.6f};
    private static final String[] DESCRIPTIONS = {"标准", "中", "大", "特大"};
    private static final FontScaleSetting instance = new FontScaleSetting();

    public static FontScaleSetting getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("focus_today", Context.MODE_PRIVATE);
    }

    public float getFontScale(Context context) {
        return prefs(context).getFloat("font_scale", SCALES[1]);
    }

    /** The scale's name; an unknown scale is named as the default one. */
    public String getFontScaleDes(float fontScale) {
        int index = indexOf(fontScale);
        return DESCRIPTIONS[index < 0 ? 1 : index];
    }

    private static int indexOf(float fontScale) {
        for (int i = 0; i < SCALES.length; i++) {
            if (SCALES[i] == fontScale) {
                return i;
            }
        }
        return -1;
    }

    public void showDialog(Activity activity, String from, OnFontScaleChangedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("字体大小")
                .setSingleChoiceItems(DESCRIPTIONS, indexOf(getFontScale(activity)), (dialog, which) -> {
                    dialog.dismiss();
                    prefs(activity).edit().putFloat("font_scale", SCALES[which]).apply();
                    listener.onFontScaleChanged(SCALES[which]);
                })
                .show();
    }
}
