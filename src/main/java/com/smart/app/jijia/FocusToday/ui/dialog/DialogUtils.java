/*
 * Builds and shows the agreement dialog with the given button labels, theme and cancel rule,
 * routing only the positive button to the caller's ConfirmListener.
 */
package com.smart.app.jijia.FocusToday.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.smart.app.jijia.FocusToday.R;

/**
 * The agreement dialog.
 */
public class DialogUtils {
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Ignores the context and always returns the platform's light alert-dialog theme, for passing
     * as theme to showDialog.
     */
    public static int getDialogTheme(Context context) {
        return android.R.style.Theme_Material_Light_Dialog_Alert;
    }

    /**
     * The positive button calls the listener; the negative one only closes the dialog.
     */
    public static AlertDialog showDialog(Activity activity, String positive, String negative, int theme,
                                         boolean cancelable, ConfirmListener listener) {
        // show() builds and displays in one step, so the returned dialog is already on screen;
        // listener must be non-null for a positive tap to work.
        return new AlertDialog.Builder(activity, theme)
                .setTitle(R.string.agreement_title)
                .setView(R.layout.fd_authorize_dialog_content_view)
                .setPositiveButton(positive, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(negative, null)
                .setCancelable(cancelable)
                .show();
    }
}
