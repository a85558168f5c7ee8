// Stand-in for the commonlib SDK's UiUtils: only the members the app calls.
package com.smart.system.commonlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowInsetsController;

public class UiUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Colours the status and navigation bars; darkFont gives the status bar dark icons. */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean darkFont) {
        activity.getWindow().setStatusBarColor(statusBarColor);
        activity.getWindow().setNavigationBarColor(navigationBarColor);
        WindowInsetsController controller = activity.getWindow().getDecorView().getWindowInsetsController();
        if (controller != null) {
            controller.setSystemBarsAppearance(darkFont ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    /**
     * Gives the view a rounded background of the colour; the radius is clamped to half the
     * view's height, so Integer.MAX_VALUE makes a pill. A stroke is drawn when its width is above 0.
     */
    public static void setGradientDrawable(View view, int radius, int color, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
