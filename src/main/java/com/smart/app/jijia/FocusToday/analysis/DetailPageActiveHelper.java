/*
 * Decides from remote config when a detail page counts toward custom activation and custom
 * next-day uploads, and triggers those uploads. There are two independent tracks. For each one,
 * onCreate either counts the page at once (duration 0) or prepares a timed runnable (duration
 * above 0). onResume posts that runnable with the duration as its delay, and onPause or onDestroy
 * cancels it. Every count and elapsed run raises a process-wide static counter, and the upload
 * starts once the counter reaches the configured frequency. The one-time condition event is shared
 * by both tracks.
 */
package com.smart.app.jijia.FocusToday.analysis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.ConfigRepository;
import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.network.resp.CfgGetResponse;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;

/**
 * 详情页面停留时间检测，增加埋点及主动上报
 */
public class DetailPageActiveHelper {
    private static final String TAG = "DetailPageActiveHelper";
    /**
     * The handler is per instance and bound to the main looper, so the timed runnables run on the
     * same thread as the lifecycle callbacks that post and cancel them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());  //主线程绑定
    /**
     * These counters and conditionReported are static, so they are shared by every detail page for
     * the life of the process.
     */
    private static int customActiveCount;//自定义激活计数
    private static int customActiveNextDayCount;//自定义次留计数


    @Nullable
    private Runnable runnableUploadActive;
    @Nullable
    private Runnable runnableUploadActiveNextDay;

    private static boolean conditionReported;

    private void onCustomActiveElapsed(int frequency, int duration) {
        // Clearing the field means a later onResume passes null instead of posting this runnable
        // again. Each page therefore counts at most one elapsed period.
        runnableUploadActive = null; //计时任务已触发
        FocusLog.infof(TAG, "自定义激活，达到一定时间 [%d] frequency[%d]", ++customActiveCount, frequency);
        // The counter is never reset, so once it reaches frequency, every later elapsed page
        // starts the upload again. For example, with frequency 3 the third, fourth and later pages
        // each trigger it.
        if (customActiveCount >= frequency) {
            UploadActiveUtils.getInstance().startCustomActiveUpload();
            reportActiveCondition(frequency, duration);

        }
    }

    private void onCustomNextDayElapsed(int frequency, int duration) {
        runnableUploadActiveNextDay = null;//计时任务已触发
        FocusLog.infof(TAG, "自定义次留，达到一定时间 [%d] frequency[%d]", ++customActiveNextDayCount, frequency);
        if (customActiveNextDayCount >= frequency) {
            UploadActiveUtils.getInstance().startCustomActiveNextDayUpload();
            reportActiveCondition(frequency, duration);
        }
    }

    /**
     * Both tracks call this method, and conditionReported is static. Only the first track to reach
     * its threshold in the process sends the event, with that track's frequency and duration.
     */
    private void reportActiveCondition(int frequency, int duration) {
        if (!conditionReported) {
            AnalyticsEvents.reportCustomActiveCondition(frequency, duration);
            conditionReported = true;//进程内只触发一次埋点
        }
    }

    /**
     * 当创建的时候调用
     */
    public void onCreate(Activity activity) {
        CfgGetResponse.Cfg config = ConfigRepository.getInstance().getConfig();
        int duration = config.getUploadCustomActiveDuration();
        int frequency = config.getUploadCustomActiveFrequency();
        FocusLog.infof(TAG, "onCreate 自定义激活 frequency[%d], duration[%d]", frequency, duration);
        // A duration of 0 means counting pages. For example, with frequency 2 the first onCreate
        // raises the count to 1 and does nothing, and the second raises it to 2 and starts the
        // upload. A frequency of 0 or less never triggers on this path.
        if (duration == 0) {//按页数
            int count = ++customActiveCount;
            if (frequency > 0 && count >= frequency) {
                UploadActiveUtils.getInstance().startCustomActiveUpload();//达到页数即上报
                reportActiveCondition(frequency, duration);
            }
        } else if (duration > 0) {
            // The lambda captures the frequency and duration from this config read. onResume reads
            // the config again for the delay, so the two can differ if the config changes in
            // between.
            runnableUploadActive = () ->
                    onCustomActiveElapsed(frequency, duration);
        }

        int nextDayDuration = config.getUploadCustomActiveNextDayDuration();
        int nextDayFrequency = config.getUploadCustomActiveNextDayFrequency();
        FocusLog.infof(TAG, "onCreate 自定义次留 frequency[%d], duration[%d]", nextDayFrequency, nextDayDuration);
        if (nextDayDuration == 0) {//按页数
            int count = ++customActiveNextDayCount;
            if (nextDayFrequency > 0 && count >= nextDayFrequency) {
                UploadActiveUtils.getInstance().startCustomActiveNextDayUpload();
                reportActiveCondition(nextDayFrequency, nextDayDuration);
            }
        } else if (nextDayDuration > 0) {
            runnableUploadActiveNextDay = () ->
                    onCustomNextDayElapsed(nextDayFrequency, nextDayDuration);
        }
    }

    public void onDestroy() {
        FocusLog.infof(TAG, "onDestroy mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", runnableUploadActive, runnableUploadActiveNextDay);
        // After the two known runnables are removed, removeCallbacksAndMessages(null) clears
        // anything else posted on this instance's handler. Other helpers are not affected.
        ClassUtils.removeCallbacks(handler, runnableUploadActive);
        ClassUtils.removeCallbacks(handler, runnableUploadActiveNextDay);
        handler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        FocusLog.infof(TAG, "onPause mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", runnableUploadActive, runnableUploadActiveNextDay);
        // The fields are kept, so the next onResume posts the same runnable again with the full
        // delay. Time spent visible before a pause is not carried over.
        ClassUtils.removeCallbacks(handler, runnableUploadActive);
        ClassUtils.removeCallbacks(handler, runnableUploadActiveNextDay);
    }

    public void onResume() {
        CfgGetResponse.Cfg config = ConfigRepository.getInstance().getConfig();
        FocusLog.infof(TAG, "onResume mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", runnableUploadActive, runnableUploadActiveNextDay);
        // This depends on onCreate having run first, because the runnables are created there.
        // Before that, the fields are null.
        ClassUtils.postDelayed(handler, runnableUploadActive, config.getUploadCustomActiveDuration());
        ClassUtils.postDelayed(handler, runnableUploadActiveNextDay, config.getUploadCustomActiveNextDayDuration());
    }
}
