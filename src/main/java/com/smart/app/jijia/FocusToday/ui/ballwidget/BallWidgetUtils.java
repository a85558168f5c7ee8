package com.smart.app.jijia.FocusToday.ui.ballwidget;

import android.app.Activity;
import android.content.Context;

import com.smart.app.jijia.FocusToday.activity.TransferActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The config's floating balls: their settings rows and the home screen's ball.
 */
public class BallWidgetUtils {
    private static final List<BallBean> balls = new ArrayList<>();

    /** Keeps the visible balls of the list for the home screen's ball. */
    public static void prepareBalls(Context context, List<BallBean> list) {
        balls.clear();
        if (list != null) {
            for (BallBean ball : list) {
                if (isBallVisible(ball)) {
                    balls.add(ball);
                }
            }
        }
    }

    public static List<BallBean> getBalls() {
        return balls;
    }

    public static boolean isBallVisible(BallBean ball) {
        return ball != null && ball.isVisible();
    }

    /** Opens the ball's links in order. */
    public static void clickBall(Activity activity, BallBean ball) {
        TransferActivity.startActivity(ball.getLinks());
    }
}
