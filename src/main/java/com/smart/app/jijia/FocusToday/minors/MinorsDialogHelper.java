package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.jijia.FocusToday.R;
import com.smart.system.commonlib.ResultCallback;

/** The minors-mode prompt, shown as a view over the given root. */
public class MinorsDialogHelper {
    /**
     * Buttons give the callback 1 (to set), 2 (I got it) or 3 (don't prompt again, kept) and
     * close the prompt. An autoShow prompt is skipped after "don't prompt again" or while the
     * mode is on. With cancelOnTouchOutside, a tap outside the card closes it with no callback.
     */
    public static void showMinorsDialog(Activity activity, boolean autoShow, ResultCallback<Integer> callback,
                                        ViewGroup root, boolean cancelOnTouchOutside) {
        MinorsModeManager manager = MinorsModeManager.getInstance();
        if (autoShow && (manager.load().notPrompt || manager.isMinorsMode())) {
            return;
        }
        View dialog = activity.getLayoutInflater().inflate(R.layout.minors_dialog, root, false);
        int[] ids = {R.id.btnToSet, R.id.btnGotIt, R.id.btnNotPrompt};
        for (int i = 0; i < ids.length; i++) {
            int action = i + 1;
            dialog.findViewById(ids[i]).setOnClickListener(v -> {
                root.removeView(dialog);
                if (action == 3) {
                    MmParams params = manager.load();
                    params.notPrompt = true;
                    manager.save(params);
                }
                callback.call(action);
            });
        }
        dialog.setOnClickListener(v -> {
            if (cancelOnTouchOutside) {
                root.removeView(dialog);
            }
        });
        root.addView(dialog);
    }
}
